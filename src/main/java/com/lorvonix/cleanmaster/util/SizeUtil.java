package com.lorvonix.cleanmaster.util;

import java.math.BigDecimal;

/**
 * Sizes in bytes as text. The text always ends in a two-letter unit (KB, MB, GB or TB), which
 * some screens cut off to show the number and the unit apart.
 */
public class SizeUtil {

    private static final String[] UNITS = {"KB", "MB", "GB"};

    public static String getFormatSize(double size) {
        double value = size / 1024;
        for (String unit : UNITS) {
            if (value < 1024) {
                return format(value) + unit;
            }
            value /= 1024;
        }
        return format(value) + "TB";
    }

    private static String format(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
