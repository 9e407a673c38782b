// Stand-in for the Luban image compression library (top.zibin.luban), which is not served:
// compresses for real with android.graphics on a background thread and reports on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files up to ignoreBy KB are passed on as they are. Larger ones are decoded at a power-of-two
 * scale so that the longer side is at most 1280 px, and written as JPEG (quality 60) into the
 * target directory under the renamed (or a time-stamped) name.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener compressListener;
    private OnRenameListener renameListener;

    private Luban() {
    }

    /**
     * The context is ignored; the library uses it, among other things, for its default cache
     * directory.
     */
    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(String path) {
        // Each call replaces the path, whereas the library's builder collects every loaded path
        // and compresses each.
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public void launch() {
        if (compressListener != null) {
            // Called at once on the caller's thread; the library posts onStart through its
            // main-thread handler.
            compressListener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    report(out, null);
                } catch (final IOException | RuntimeException e) {
                    report(null, e);
                }
            }
        }, "luban").start();
    }

    private void report(final File file, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (compressListener == null) {
                    return;
                }
                if (error != null) {
                    compressListener.onError(error);
                } else {
                    compressListener.onSuccess(file);
                }
            }
        });
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no such image: " + path);
        }
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // Without a target directory the copy goes beside the source; the library falls back to a
        // cache directory of its own.
        File dir = new File(targetDir != null ? targetDir : source.getParent());
        dir.mkdirs();
        String name = renameListener != null ? renameListener.rename(path) : null;
        File out = new File(dir, name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
