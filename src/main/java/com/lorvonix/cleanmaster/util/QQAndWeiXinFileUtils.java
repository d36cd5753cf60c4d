package com.lorvonix.cleanmaster.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Collects the files under QQ's and WeChat's folders. Each walk runs on an io thread, adds the
 * paths it finds to the given list and delivers that list on the main thread. A missing folder
 * gives the list unchanged.
 */
public class QQAndWeiXinFileUtils {

    /**
     * 获取文件夹下所有文件的路径
     */
    public static Observable<List<String>> getPathList(ArrayList<String> list, File file) {
        return collect(list, file, path -> true);
    }

    /**
     * 获取微信文件夹下的图片
     */
    public static Observable<List<String>> getWeixinImagePathList(ArrayList<String> list, File file) {
        return collect(list, file, FileUtil::isImage);
    }

    /**
     * 获取微信文件夹下的视频
     */
    public static Observable<List<String>> getWeixinVideoPathList(ArrayList<String> list, File file) {
        return collect(list, file, FileUtil::isVideo);
    }

    private static Observable<List<String>> collect(ArrayList<String> list, File file, Predicate<String> accept) {
        return Observable.<List<String>>fromCallable(() -> {
            addFiles(list, file, accept);
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void addFiles(ArrayList<String> list, File dir, Predicate<String> accept) throws Exception {
        // listFiles gives null for a missing folder or a plain file.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                addFiles(list, f, accept);
            } else if (accept.test(f.getAbsolutePath())) {
                list.add(f.getAbsolutePath());
            }
        }
    }
}
