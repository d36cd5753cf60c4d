package com.lorvonix.cleanmaster.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the video screens.
 */
public class TimeUtil {

    /** An epoch time in ms, given as text, as a date such as "2020-09-13 20:26". */
    public static String dateConvert(String epochMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(epochMillis)));
    }
}
