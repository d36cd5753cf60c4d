/*
 * Classifies files by extension, deletes single files and removes their MediaStore rows, opens a
 * file in a viewer chosen by MIME type, and reads file sizes. deleteSingleFile calls
 * updateFileFromDatabase only after the file itself is gone. openFile maps the name through
 * getMIMEType before starting an ACTION_VIEW intent.
 */
package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {

    public static boolean isExists(String path) {
        return new File(path).exists();
    }
    /**
     * 判断是否是图片
     */
    public static boolean isImage(String filename) {
        // getFileType always returns a string, so this reduces to the lowercase extension being in
        // the list; "a.JPG" qualifies, "a.jpg.tmp" does not.
        String tmpName = getFileType(filename);
        return (tmpName != null && (tmpName.equals("jpg") || tmpName.equals("gif")
                || tmpName.equals("png") || tmpName.equals("jpeg")
                || tmpName.equals("bmp") || tmpName.equals("wbmp")
                || tmpName.equals("ico") || tmpName.equals("jpe")));
    }

    public static boolean isZip(String filename) {
        // Lowercased first, so "Backup.ZIP" matches.
        String tmpName=filename.toLowerCase();
        return (tmpName.endsWith(".zip") || tmpName.endsWith(".rar") || tmpName.endsWith(".tar") || tmpName.endsWith(".gz"));
    }

    public static boolean isDocument(String filename) {
        String tmpName=filename.toLowerCase();
        return (tmpName.endsWith(".txt")
                || tmpName.endsWith(".doc")
                || tmpName.endsWith(".docx")
                || tmpName.endsWith(".xls")
                || tmpName.endsWith(".xlsx")
                || tmpName.endsWith(".ppt")
                || tmpName.endsWith(".pptx")
                || tmpName.endsWith(".xml")
                || tmpName.endsWith(".html")
                || tmpName.endsWith(".htm")
                || tmpName.endsWith(".log")
                || tmpName.endsWith(".pdf"));
    }

    public static boolean isApk(String filename) {
        String tmpName=filename.toLowerCase();
        if (tmpName.endsWith(".apk")) {
            return true;
        }
        return false;
    }

    public static boolean isVideo(String filename) {
        String tmpName=filename.toLowerCase();
        // Only the .mp4 suffix counts; other video extensions return false.
        if (tmpName.endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    /**
     * 获得文件后缀
     */
    public static String getFileType(String filename) {
        // Takes the text after the last dot, lowercased, e.g. "a.tar.GZ" gives "gz"; a name with
        // no dot, or a null name, gives "".
        String fileType = "";
        if (filename != null) {
            int typeIndex = filename.lastIndexOf(".");
            if (typeIndex != -1) {
                fileType = filename.substring(typeIndex + 1).toLowerCase();
            }
        }
        return fileType;
    }

    /**
     * 通过绝对路径删除某个图片，视频，语音，文件
     */
    public static boolean deleteSingleFile(Context context, String mediaType, String absoluteFilePath) {
        boolean isDeleted = false;
        File file = new File(absoluteFilePath);
        // Only an existing regular file is deleted; a directory or a missing path returns false
        // and leaves MediaStore untouched.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                // MediaStore is updated only after a successful delete, so a file that could not
                // be removed keeps its row.
                updateFileFromDatabase(context, mediaType, absoluteFilePath);
                isDeleted = true;
            } else {
                isDeleted = false;
            }
        } else {
            isDeleted = false;
        }
        return isDeleted;
    }

    /**
     * 通过路径更新系统文件数据库
     */
    public static void updateFileFromDatabase(Context context, String mediaType, String absoluteFilePath) {
        try {
            // Only the rows of exactly this path are removed, not those of "/a/b.jpg.bak" beside
            // "/a/b.jpg".
            String[] args = new String[]{absoluteFilePath};
            // An unknown mediaType deletes nothing; a null one throws inside the try and is
            // ignored like any other failure here.
            if (mediaType.equals(Constants.MEDIA_TYPE_IMAGE)) {
                String where = MediaStore.Images.Media.DATA + " = ?";
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, args);
            } else if (mediaType.equals(Constants.MEDIA_TYPE_VIDEO)) {
                String where = MediaStore.Video.Media.DATA + " = ?";
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, args);
            } else if (mediaType.equals(Constants.MEDIA_TYPE_AUDIO)) {
                String where = MediaStore.Audio.Media.DATA + " = ?";
                context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, args);
            } else if (mediaType.equals(Constants.MEDIA_TYPE_FILE)) {
                String where = MediaStore.Files.FileColumns.DATA + " = ?";
                // "external" selects the primary external volume of the Files table.
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), where, args);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 根据路径删除指定的文件
     */
    public static boolean deleteFile(Context context, String fileName) {
        File file = new File(fileName);
        // Short-circuit evaluation means delete is attempted only on an existing regular file;
        // unlike deleteSingleFile, no MediaStore row is removed.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * 打开文件
     */
    public static void openFile(Context context, String fileName) {
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);//execute opening file success
        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        try {
            // Failures such as no activity able to handle the type are swallowed, so the call
            // returns with nothing opened.
            Intent intent = new Intent();
            // 设置intent的Action属性
            intent.setAction(Intent.ACTION_VIEW);
            // 获取文件file的MIME类型
            String type = getMIMEType(file);
            // 设置intent的data和Type属性。
            intent.setDataAndType(Uri.fromFile(file), type);
            // 跳转
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private static String getMIMEType(File file) {
        String type = "";
        String fileName = file.getName();
        // 取出文件后缀名(转成小写)
        String end = fileName.substring(
                fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")
                || end.equals("amr")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4") || end.equals("avi")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("doc") || end.equals("docx")) {
            type = "application/msword";
        } else if (end.equals("ppt") || end.equals("pot") || end.equals("pps")) {
            type = "application/vnd.ms-powerpoint";
        } else if (end.equals("xla") || end.equals("xlc") || end.equals("xlm")
                || end.equals("xls") || end.equals("xlt") || end.equals("xlw")
                || end.equalsIgnoreCase("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (end.equals("xll")) {
            type = "application/x-excel";
        } else if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("zip")) {
            type = "application/zip";
        } else if (end.equals("rar")) {
            type = "application/x-rar-compressed";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (end.equals("txt") || end.equals("log")) {
            type = "text/plain";
        } else {
            // Any extension not listed above, including an empty one from a name ending in a dot,
            // falls back to the wildcard type.
            type = "*/*";
        }
        return type;
    }

    public static long getFileSize(File f) {
        long size = 0;
        try {
            // An existing file returns its length in bytes. A missing one gets an empty file
            // created at that path and 0 is returned; an IOException from creation is logged and
            // also returns 0.
            if (f.exists()) {
                size = f.length();
            } else {
                /**添加一个路径*/
                f.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }
}
