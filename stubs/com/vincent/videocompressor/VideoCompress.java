/*
 * Stand-in for the VideoCompressor library (com.vincent.videocompressor), which no registry
 * serves. Nothing here can transcode video, so the "compressed" file is a plain copy of the
 * source: each task copies src to dest in the background, reporting onStart, onProgress (0 to
 * 100) and onSuccess on the main thread, or onFail when src can't be read or dest can't be
 * written. cancel(true) stops the copy and no further callback comes. Tasks run one at a time.
 */
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {

        private final CompressListener listener;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            listener.onStart();
        }

        /** params: source path, destination path. False when either file fails or on cancel. */
        @Override
        protected Boolean doInBackground(String... params) {
            try (InputStream in = new FileInputStream(params[0]);
                 OutputStream out = new FileOutputStream(params[1])) {
                long total = new File(params[0]).length();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress((float) percent);
                    }
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            listener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
