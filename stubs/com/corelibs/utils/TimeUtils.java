/*
 * Stand-in for the corelibs utilities, which no registry serves: time texts.
 */
package com.corelibs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The month of a time, such as "2026-12". */
    public static String millis2StringMonth(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in ms as mm:ss. */
    public static String timeParse(long durationMs) {
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
