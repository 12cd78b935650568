/*
 * Stand-in for Tiny (com.zxy.tiny), an image compressor no registry serves: decodes the picture
 * scaled down to fit the options' size, writes it as a JPEG of the options' quality into a temporary
 * file (on Android, in the app's cache) and hands the file and the bitmap to the callback on the main thread.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public int width = 1280;
        public int height = 1280;
    }

    public FileSource source(File file) {
        return new FileSource(file);
    }

    public static class FileSource {
        private final File file;

        FileSource(File file) {
            this.file = file;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(file);
        }
    }

    public static class FileCompressEngine {
        private final File file;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(File file) {
            this.file = file;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String outfile = null;
                    Throwable error = null;
                    try {
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getPath(), bounds);
                        BitmapFactory.Options decode = new BitmapFactory.Options();
                        decode.inSampleSize = 1;
                        while (bounds.outWidth / (decode.inSampleSize * 2) >= options.width
                                || bounds.outHeight / (decode.inSampleSize * 2) >= options.height) {
                            decode.inSampleSize *= 2;
                        }
                        bitmap = BitmapFactory.decodeFile(file.getPath(), decode);
                        if (bitmap == null) throw new IllegalArgumentException("not a picture: " + file);
                        File out = File.createTempFile("tiny", ".jpg");
                        try (FileOutputStream stream = new FileOutputStream(out)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                        }
                        outfile = out.getPath();
                    } catch (Exception e) {
                        error = e;
                    }
                    final Bitmap result = bitmap;
                    final String path = outfile;
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, result, path, t);
                        }
                    });
                }
            }).start();
        }
    }
}
