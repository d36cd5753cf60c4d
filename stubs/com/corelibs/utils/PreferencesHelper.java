/*
 * Stand-in for the corelibs utilities, which no registry serves: typed values kept in the app's
 * default SharedPreferences file.
 */
package com.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The value saved under key as cls (Boolean, Integer, Long, Float or String), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getData(String key, Class<T> cls) {
        if (!preferences.contains(key)) return null;
        Object value = preferences.getAll().get(key);
        return cls.isInstance(value) ? (T) value : null;
    }

    public static void saveData(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
