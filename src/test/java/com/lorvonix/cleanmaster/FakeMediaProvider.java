// Use: FakeMediaProvider.install() in a test, then addFile("DCIM/Camera/a.jpg", 2048) writes that file under external storage and indexes it.
package com.lorvonix.cleanmaster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test stand-in for the device's media index (authority "media"). Each added file is one row of
 * the files table and, by its extension, of the images, video or audio table. Queries ignore
 * their selection and return every row of the table asked for; deletes match the first argument
 * on the path (a trailing % matches as a prefix), as FileUtil.updateFileFromDatabase sends it.
 */
public class FakeMediaProvider extends ContentProvider {

    private static final List<Object[]> ROWS = new CopyOnWriteArrayList<>();
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.Video.VideoColumns.DURATION,
            "kind"};

    /** Registers an empty index for this test. */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
    }

    /** Writes a file of the given size at a path under external storage and indexes it. */
    public static File addFile(String relativePath, long bytes) {
        return addFile(relativePath, bytes, System.currentTimeMillis());
    }

    /** The same with the file's time, in epoch ms. */
    public static File addFile(String relativePath, long bytes, long timeMillis) {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        file.setLastModified(timeMillis);
        String name = file.getName();
        ROWS.add(new Object[]{ROWS.size() + 1L, file.getAbsolutePath(), bytes, timeMillis / 1000, timeMillis / 1000,
                name, name.replaceFirst("\\.[^.]*$", ""), 60_000L, kindOf(name)});
        return file;
    }

    private static String kindOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (ext.matches("jpe?g|png|gif|bmp|webp")) return "images";
        if (ext.matches("mp4|3gp|mkv|avi")) return "video";
        if (ext.matches("mp3|m4a|wav|amr|ogg|aac|flac")) return "audio";
        return "file";
    }

    /** The table a uri names: images, video, audio, or "file" for the files table. */
    private static String tableOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > 1 ? segments.get(1) : "file";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        String table = tableOf(uri);
        for (Object[] row : ROWS) {
            if (table.equals("file") || table.equals(row[8])) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int at = Arrays.asList(COLUMNS).indexOf(columns[i]);
                    values[i] = at < 0 ? null : row[at];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String arg = selectionArgs[0];
        int count = 0;
        for (Object[] row : ROWS) {
            String path = (String) row[1];
            if (arg.endsWith("%") ? path.startsWith(arg.substring(0, arg.length() - 1)) : path.equals(arg)) {
                ROWS.remove(row);
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
