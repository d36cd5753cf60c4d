/*
 * Stand-in for the receiver plug-in's storage helper (the plug-in's ad-side service can't be had,
 * and no registry serves it): clears one key of the "dorvalor" preferences, through the context
 * ReceiverManager was registered with (nothing is cleared before register has run).
 */
package com.dorvalor.plugin.core.util;

import android.content.Context;

import com.dorvalor.plugin.cache.ReceiverManager;

public class StorageUtils {

    public static void clear(String key) {
        Context context = ReceiverManager.getInstance().getContext();
        if (context != null) {
            context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE).edit().remove(key).apply();
        }
    }
}
