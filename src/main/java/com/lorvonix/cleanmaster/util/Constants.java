/*
 * Holds shared string keys, numeric mode codes, media type names and absolute directory paths used
 * across the app. The media type strings are what FileUtil.updateFileFromDatabase compares
 * against. The path fields call Environment.getExternalStorageDirectory once, when the class is
 * first loaded, and keep that value afterwards.
 */
package com.lorvonix.cleanmaster.util;

import android.os.Environment;

public class Constants {
    public static final String VIDEO_FLAG = "/ymqlds_";

    public static final String AGREE = "agree";

    public static final String APPINFO = "APPINFO";
    public static final String NOTICE = "NOTICE";

    /**
     * CLEAR_IMAGE, CLEAR_FACE and CLEAR_VIDEO are 0, 1 and 2, distinct only among themselves.
     */
    public static final int CLEAR_FACE = 1;
    public static final int CLEAR_VIDEO = 2;
    public static final int CLEAR_IMAGE = 0;

    /**
     * Matched case-sensitively by FileUtil.updateFileFromDatabase; any other string there deletes
     * nothing.
     */
    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_VIDEO = "video";
    public static final String MEDIA_TYPE_FILE = "file";
    public static final String MEDIA_TYPE_AUDIO = "audio";

    /**
     * RESULT_CLEAR, CLEAR_FOR_WEIXIN and CLEAR_FACE all equal 1, so codes from these groups cannot
     * be told apart if mixed.
     */
    public static final int RESULT_CLEAR = 1;

    public static final int CLEAR_FOR_WEIXIN = 1;
    public static final int CLEAR_FOR_QQ = 0;

    public final static String junkFilePath = Environment.getExternalStorageDirectory() + "/tencent/MobileQQ/diskcache";
    public final static String junkFilePath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/diskcache";
    public final static String qqemoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/.emotionsm";
    public final static String qqiamgePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/chatpic";
    public final static String qqvideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo";
    /**
     * weixiniamgePath and weixinvideoPath hold the same directory, so images and videos found
     * under it must be separated by file type.
     */
    public final static String weixiniamgePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/";
    public final static String weixinvideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/";
    public final static String weixinJunkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/cache";
}
