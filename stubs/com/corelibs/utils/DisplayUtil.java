/*
 * Stand-in for the corelibs utilities, which no registry serves: the screen's size.
 */
package com.corelibs.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /** The screen's width and height in px. */
    public static int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
