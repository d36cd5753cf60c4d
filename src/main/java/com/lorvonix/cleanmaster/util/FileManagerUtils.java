package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the device's media index (MediaStore). Every query runs on the io scheduler and its one
 * result is delivered on the main thread. An index that answers nothing (no provider, no rows)
 * gives an empty result, not an error.
 */
public class FileManagerUtils {

    /** getBigFileList keeps the files of at least this many bytes (10 MB). */
    private static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    private static final String PATH = MediaStore.MediaColumns.DATA;
    private static final String SIZE = MediaStore.MediaColumns.SIZE;
    /** Epoch seconds. */
    private static final String DATE = MediaStore.MediaColumns.DATE_MODIFIED;
    private static final String DURATION = MediaStore.Video.VideoColumns.DURATION;

    /** Reads one row of a cursor into the result. */
    private interface RowReader {
        void read(Cursor cursor, String path, File file);
    }

    /**
     * The images by the name of their folder, e.g. "Camera" or "Screenshots". Size is in bytes
     * and time in epoch ms, both as text.
     */
    public static Observable<HashMap<String, List<ImageFolder>>> getImageList(Context context) {
        return load(() -> {
            HashMap<String, List<ImageFolder>> map = new HashMap<>();
            query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{PATH, SIZE, DATE}, (cursor, path, file) -> {
                ImageFolder image = new ImageFolder();
                image.setPath(path);
                image.setParentPath(file.getParent());
                image.setSize(String.valueOf(cursor.getLong(1)));
                image.setTime(String.valueOf(cursor.getLong(2) * 1000L));
                addToFolder(map, file, image);
            });
            return map;
        });
    }

    /** The videos by the name of their folder; date in epoch seconds, duration in ms. */
    public static Observable<HashMap<String, List<VideoFolder>>> getVideoList(Context context) {
        return load(() -> {
            HashMap<String, List<VideoFolder>> map = new HashMap<>();
            query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{PATH, SIZE, DATE, DURATION}, (cursor, path, file) -> {
                VideoFolder video = new VideoFolder();
                video.setPath(path);
                video.setParentPath(file.getParent());
                video.setName(file.getName());
                video.setSize(cursor.getLong(1));
                video.setDate(cursor.getLong(2));
                video.setDuration(cursor.getLong(3));
                addToFolder(map, file, video);
            });
            return map;
        });
    }

    /** The audio files by the name of their folder. */
    public static Observable<HashMap<String, List<AudioFolder>>> getAudioList(Context context) {
        return load(() -> {
            HashMap<String, List<AudioFolder>> map = new HashMap<>();
            query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{PATH, SIZE}, (cursor, path, file) -> {
                AudioFolder audio = new AudioFolder();
                audio.setPath(path);
                audio.setSize(cursor.getLong(1));
                addToFolder(map, file, audio);
            });
            return map;
        });
    }

    /**
     * type 0: the documents (FileUtil.isDocument); any other type: archives and installers
     * (FileUtil.isZip, FileUtil.isApk).
     */
    public static Observable<List<FileInfo>> getFileList(Context context, int type) {
        return load(() -> {
            List<FileInfo> list = new ArrayList<>();
            queryFiles(context, (cursor, path, file) -> {
                boolean wanted = type == 0 ? FileUtil.isDocument(path) : FileUtil.isZip(path) || FileUtil.isApk(path);
                if (wanted) {
                    list.add(toFileInfo(path, cursor.getLong(1), cursor.getLong(2) * 1000L));
                }
            });
            return list;
        });
    }

    /** The files of 10 MB or more, largest first. */
    public static Observable<List<FileInfo>> getBigFileList(Context context) {
        return load(() -> {
            List<FileInfo> list = new ArrayList<>();
            queryFiles(context, (cursor, path, file) -> {
                if (cursor.getLong(1) >= BIG_FILE_SIZE) {
                    list.add(toFileInfo(path, cursor.getLong(1), cursor.getLong(2) * 1000L));
                }
            });
            Collections.sort(list, (a, b) -> Long.compare(b.fileSize, a.fileSize));
            return list;
        });
    }

    /** A FileInfo for the file at path; size in bytes, time in epoch ms. */
    public static FileInfo toFileInfo(String path, long size, long timeMillis) {
        FileInfo info = new FileInfo();
        info.filePath = path;
        info.fileName = new File(path).getName();
        info.fileSize = size;
        info.fileSizeString = SizeUtil.getFormatSize(size);
        info.fileTime = timeMillis;
        info.fileType = FileUtil.getFileType(path);
        return info;
    }

    private static <T> Observable<T> load(Callable<T> task) {
        return Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void queryFiles(Context context, RowReader reader) {
        query(context, MediaStore.Files.getContentUri("external"), new String[]{PATH, SIZE, DATE}, reader);
    }

    /**
     * Hands each row with a path to reader. The path is column 0; the other columns follow in
     * projection order. No provider (a null cursor) reads as no rows.
     */
    private static void query(Context context, Uri uri, String[] projection, RowReader reader) {
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && !path.isEmpty()) {
                    reader.read(cursor, path, new File(path));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Adds item under its folder's name; a folder gets its key with its first item. */
    private static <T> void addToFolder(HashMap<String, List<T>> map, File file, T item) {
        File parent = file.getParentFile();
        String folder = parent == null ? "" : parent.getName();
        if (folder.isEmpty()) {
            return;
        }
        List<T> items = map.get(folder);
        if (items == null) {
            items = new ArrayList<>();
            map.put(folder, items);
        }
        items.add(item);
    }
}
