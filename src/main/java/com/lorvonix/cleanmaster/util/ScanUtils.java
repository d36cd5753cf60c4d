package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the system media index current, so that the MediaStore-based lists of the file manager
 * show what is on external storage now.
 */
public class ScanUtils {

    /**
     * On an io thread, collects every file under external storage and hands the paths to the
     * system media scanner. Returns at once; a failure only means the index stays as it was.
     */
    public static void scanFile(Context context) {
        final Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> {
            List<String> paths = new ArrayList<>();
            collectFiles(Environment.getExternalStorageDirectory(), paths);
            return paths;
        }).subscribeOn(Schedulers.io())
                .subscribe(paths -> {
                    if (!paths.isEmpty()) {
                        MediaScannerConnection.scanFile(appContext, paths.toArray(new String[0]), null, null);
                    }
                }, Throwable::printStackTrace);
    }

    private static void collectFiles(File dir, List<String> paths) {
        File[] children = dir.listFiles();
        // null for an unreadable folder, which is skipped.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, paths);
            } else {
                paths.add(child.getAbsolutePath());
            }
        }
    }
}
