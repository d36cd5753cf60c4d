package com.lorvonix.cleanmaster.duplicatephoto;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvonix.cleanmaster.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds byte-identical JPEG files in the folders it is given (and their subfolders). Every
 * callback runs on the main thread, in this order: one start per folder, one execute and one
 * progress per file, one section per group of identical images, then finished with the number of
 * copies (all but one image of each group) and the bytes that deleting them saves.
 */
public class DuplicateImageFindTask extends AsyncTask<String, Runnable, Void> {

    public interface DuplicateFindCallback {
        void onDuplicateFindProgressUpdate(double totalProgressPercent);

        void onDuplicateFindExecute(String folderName, long fileSize);

        void onDuplicateFindStart(String folder, int jpegFileCount);

        void onDuplicateFindFinished(int duplicateFilesCount, long duplicateFileSize);

        void onDuplicateSectionFind(SectionItem sectionItem);
    }

    /**
     * One group of identical images, oldest first.
     */
    public static class SectionItem {
        private final List<ImageHolder> images = new ArrayList<>();

        public List<ImageHolder> getImages() {
            return images;
        }
    }

    public static class ImageHolder {
        private final String imagePath;
        private final long imageTS;

        ImageHolder(String imagePath, long imageTS) {
            this.imagePath = imagePath;
            this.imageTS = imageTS;
        }

        public String getImagePath() {
            return imagePath;
        }

        /**
         * The file's last-modified time in epoch ms.
         */
        public long getImageTS() {
            return imageTS;
        }
    }

    private final DuplicateFindCallback callback;
    private int duplicateFilesCount;
    private long duplicateFileSize;

    /**
     * The context is not needed: the task reads the files themselves.
     */
    public DuplicateImageFindTask(DuplicateFindCallback callback, Context context) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... folders) {
        List<File> jpegFiles = new ArrayList<>();
        for (final String folder : folders) {
            final List<File> found = new ArrayList<>();
            collectJpegFiles(new File(folder), found);
            jpegFiles.addAll(found);
            publishProgress(() -> callback.onDuplicateFindStart(folder, found.size()));
        }

        // Only files of the same length can be identical, so files are grouped by length first
        // and then by the digest of their bytes.
        Map<Long, Map<String, List<File>>> bySizeAndDigest = new TreeMap<>();
        for (int i = 0; i < jpegFiles.size() && !isCancelled(); i++) {
            final File file = jpegFiles.get(i);
            final long length = file.length();
            final double percent = (i + 1) * 100.0 / jpegFiles.size();
            publishProgress(() -> {
                callback.onDuplicateFindExecute(file.getParentFile().getName(), length);
                callback.onDuplicateFindProgressUpdate(percent);
            });
            String digest = digestOf(file);
            if (digest == null) {
                continue;
            }
            Map<String, List<File>> byDigest = bySizeAndDigest.get(length);
            if (byDigest == null) {
                byDigest = new LinkedHashMap<>();
                bySizeAndDigest.put(length, byDigest);
            }
            List<File> same = byDigest.get(digest);
            if (same == null) {
                same = new ArrayList<>();
                byDigest.put(digest, same);
            }
            same.add(file);
        }

        for (Map.Entry<Long, Map<String, List<File>>> sizeEntry : bySizeAndDigest.entrySet()) {
            for (List<File> same : sizeEntry.getValue().values()) {
                if (same.size() < 2) {
                    continue;
                }
                final SectionItem sectionItem = new SectionItem();
                for (File file : same) {
                    sectionItem.images.add(new ImageHolder(file.getAbsolutePath(), file.lastModified()));
                }
                Collections.sort(sectionItem.images, (a, b) -> Long.compare(a.imageTS, b.imageTS));
                duplicateFilesCount += same.size() - 1;
                duplicateFileSize += (same.size() - 1) * sizeEntry.getKey();
                publishProgress(() -> callback.onDuplicateSectionFind(sectionItem));
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Runnable... values) {
        values[0].run();
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onDuplicateFindFinished(duplicateFilesCount, duplicateFileSize);
    }

    /**
     * Adds the .jpg and .jpeg files under dir, in name order, to found.
     */
    private void collectJpegFiles(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        List<File> sorted = new ArrayList<>();
        Collections.addAll(sorted, files);
        Collections.sort(sorted);
        for (File file : sorted) {
            if (file.isDirectory()) {
                collectJpegFiles(file, found);
            } else {
                String type = FileUtil.getFileType(file.getName());
                if (type.equals("jpg") || type.equals("jpeg")) {
                    found.add(file);
                }
            }
        }
    }

    /**
     * The SHA-256 of the file's bytes in hex, or null when it cannot be read.
     */
    private static String digestOf(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
