// Stand-in for Luban (top.zibin.luban), not served: only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Image compression: each file larger than ignoreBy KB that the filter accepts is decoded with a
 * power-of-two inSampleSize (long side at most 1280 px) and written as a JPEG into the app's cache
 * dir (luban_disk_cache). Smaller or filtered-out files are handed back as they are. The work runs
 * on a background thread, the listener is called on the main thread.
 */
public class Luban {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<File> list) {
            files.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * With an empty list no listener method is ever called here, whereas Luban reports a
         * NullPointerException to onError.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final File file : new ArrayList<>(files)) {
                EXECUTOR.execute(() -> {
                    post(main, () -> { if (listener != null) listener.onStart(); });
                    try {
                        final File result = compress(file);
                        post(main, () -> { if (listener != null) listener.onSuccess(result); });
                    } catch (final Exception e) {
                        post(main, () -> { if (listener != null) listener.onError(e); });
                    }
                });
            }
        }

        private static void post(Handler main, Runnable r) {
            main.post(r);
        }

        File compress(File file) throws IOException {
            if (!file.isFile()) throw new IOException("No such file: " + file);
            boolean accepted = predicate == null || predicate.apply(file.getPath());
            if (!accepted || file.length() <= ignoreSizeKb * 1024L) return file;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + file);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            // Luban turns JPEG input by its EXIF orientation before encoding; this stub never
            // rotates, so a sideways-tagged photo comes back unturned.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) throw new IOException("Cannot decode: " + file);

            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("Cannot encode " + out);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
