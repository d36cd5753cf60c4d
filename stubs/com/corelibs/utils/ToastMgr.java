/*
 * Stand-in for the corelibs utilities, which no registry serves: short toasts from anywhere,
 * with the application context given at start.
 */
package com.corelibs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMgr {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
