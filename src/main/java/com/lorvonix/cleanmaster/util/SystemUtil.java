package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * The internal storage (the data partition): its total and used space, in bytes and as text.
 */
public class SystemUtil {

    /** The total internal storage in bytes. */
    public static long getInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** The total internal storage as text, e.g. "64.00GB". */
    public static String getInternalMemorySizeToGB(Context context) {
        return SizeUtil.getFormatSize(getInternalMemorySize(context));
    }

    /** The used internal storage (total less available) as text. */
    public static String getUsedInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return SizeUtil.getFormatSize(getInternalMemorySize(context) - stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }
}
