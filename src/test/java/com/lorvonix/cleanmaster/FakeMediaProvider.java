// Use: FakeMediaProvider.install() in a test, then addFile("DCIM/Camera/a.jpg", 2048) writes that file under external storage and indexes it.
package com.lorvonix.cleanmaster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test stand-in for the media index (authority "media"): each added file is a row of the files
 * table and, by its extension, of the images, video or audio table. Queries ignore their
 * selection; deletes match the first argument on the path (a trailing % as a prefix). Both
 * stay in the uri's table; the files table holds every row.
 */
public class FakeMediaProvider extends ContentProvider {

    private static final List<String> COLUMNS = Arrays.asList("_data", "_size", "date_modified", "duration");
    /** The values of COLUMNS, then the row's table. */
    private static final List<Object[]> ROWS = new CopyOnWriteArrayList<>();
    /** When set, queries throw as the media index does without the storage permission. */
    static volatile boolean refuses;

    /** Registers an empty index for this test. */
    public static void install() {
        ROWS.clear();
        refuses = false;
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
    }

    public static File addFile(String relativePath, long bytes) {
        return addFile(relativePath, bytes, System.currentTimeMillis());
    }

    /** Writes a file of bytes, changed at timeMillis, under external storage and indexes it. */
    public static File addFile(String relativePath, long bytes, long timeMillis) {
        File file = TestViews.write(Environment.getExternalStorageDirectory().getPath(), relativePath, bytes);
        file.setLastModified(timeMillis);
        String name = file.getName().toLowerCase();
        String table = name.matches(".*\\.(jpe?g|png|gif|bmp|webp)") ? "images"
                : name.matches(".*\\.(mp4|3gp|mkv|avi)") ? "video"
                : name.matches(".*\\.(mp3|m4a|wav|amr|ogg|aac|flac)") ? "audio" : "file";
        ROWS.add(new Object[]{file.getAbsolutePath(), bytes, timeMillis / 1000, 60_000L, table});
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (refuses) throw new SecurityException("no storage permission");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : ROWS) {
            if (in(uri, row)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[COLUMNS.indexOf(projection[i])];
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
            String path = (String) row[0];
            if (in(uri, row) && (arg.endsWith("%") ? path.startsWith(arg.substring(0, arg.length() - 1)) : path.equals(arg))) {
                ROWS.remove(row);
                count++;
            }
        }
        return count;
    }

    /** content://media/external/images/media names the images table; content://media/external/file all rows. */
    private static boolean in(Uri uri, Object[] row) {
        String table = uri.getPathSegments().get(1);
        return table.equals("file") || table.equals(row[4]);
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
