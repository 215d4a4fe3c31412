// Stand-in for EasyImgCompress (com.zs.easy.imgcompress), which no registry here serves: scales a
// picture so its longer side is at most maxPx, then lowers the JPEG quality until the file is at
// most maxSize KB, writing the result to the app's external files dir EasyImgCompress (its cache
// dir when there is none): under Android/data/, where PictureSelector expects a compressed file.
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EasyImgCompress {

    private static final String TAG = "EasyImgCompress";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private EasyImgCompress() {
    }

    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static final class SinglePicBuilder {

        private final Context context;
        private final String path;
        private int maxPx = 1200;
        private int maxSize = 200;
        private boolean enableLog;
        private OnCompressSinglePicListener listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public SinglePicBuilder(Context context, String path) {
            this.context = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            this.path = path;
        }

        public SinglePicBuilder maxPx(int maxPx) {
            this.maxPx = maxPx;
            return this;
        }

        /** The largest output size in KB; 0 or less means no size limit. */
        public SinglePicBuilder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public SinglePicBuilder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(
                OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            post(() -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
            WORKER.execute(() -> {
                try {
                    File out = compress();
                    post(() -> {
                        if (listener != null) {
                            listener.onSuccess(out);
                        }
                    });
                } catch (Exception e) {
                    String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    log("compress failed: " + message);
                    post(() -> {
                        if (listener != null) {
                            listener.onError(message);
                        }
                    });
                }
            });
        }

        private File compress() throws IOException {
            if (path == null || !new File(path).isFile()) {
                throw new IOException("file not found: " + path);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + path);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (maxPx > 0 && longer / (sample * 2) >= maxPx) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            bitmap = fitAndRotate(bitmap, readDegree());

            int quality = 100;
            byte[] bytes = encode(bitmap, quality);
            while (maxSize > 0 && bytes.length > maxSize * 1024L && quality > 5) {
                quality -= 5;
                bytes = encode(bitmap, quality);
            }
            bitmap.recycle();

            File dir = context.getExternalFilesDir(TAG);
            if (dir == null) {
                dir = new File(context.getCacheDir(), TAG);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                stream.write(bytes);
            }
            log("compressed " + path + " to " + out + " (" + bytes.length / 1024 + " KB, quality "
                    + quality + ")");
            return out;
        }

        /** Decodes from a stream: BitmapFactory.decodeFile's own file handling fails on the host's JVM (java.io not open). */
        private Bitmap decode(BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        private Bitmap fitAndRotate(Bitmap bitmap, int degree) {
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            float scale = maxPx > 0 && longer > maxPx ? maxPx / (float) longer : 1f;
            if (scale == 1f && degree == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        }

        private int readDegree() {
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        private static byte[] encode(Bitmap bitmap, int quality) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return stream.toByteArray();
        }

        private void post(Runnable runnable) {
            mainHandler.post(runnable);
        }

        private void log(String message) {
            if (enableLog) {
                Log.d(TAG, message);
            }
        }
    }
}
