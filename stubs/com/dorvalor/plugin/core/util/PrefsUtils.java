/*
 * Stand-in for the receiver plug-in's preference helper (the plug-in's ad-side service can't be
 * had, and no registry serves it): strings and ints in a named SharedPreferences file.
 */
package com.dorvalor.plugin.core.util;

import android.content.Context;

public class PrefsUtils {

    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }
}
