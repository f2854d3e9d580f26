package l.a.a.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.device2.IoUtils;
import app.device2.Md5Hasher;
import app.device2.net.download.DownloadTask;
import app.dispatch.Dispatchers;

/**
 * The ad materials' cache: downloaded images and files kept on disk under the md5 of their url,
 * and loaded from there before the network is asked.
 */
public class AdManager {
    public static final String CACHE_DIR = "euthenia_images";
    private static final AdManager instance = new AdManager();
    private final ImageCache cache = new ImageCache();

    public static AdManager getInstance() {
        return instance;
    }

    public ImageCache getCache() {
        return cache;
    }

    /**
     * The cached file of the url, or null when it was never stored.
     */
    public File getCachedFile(String url) {
        File file = cache.file(url);
        return file != null && file.exists() && file.length() > 0 ? file : null;
    }

    public byte[] getCachedBytes(String url) {
        return cache.get(url);
    }

    public Bitmap getBitmap(String url) {
        byte[] bytes = cache.get(url);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The image of the url, from the cache or else downloaded and stored, blocking the calling
     * thread. A failed download calls onTimeout and gives null.
     */
    public Bitmap loadBitmap(String url, Context context, ImageLoadCallback callback) {
        byte[] bytes = cache.get(url);
        if (bytes == null) {
            bytes = new DownloadTask().download(url, null);
            if (bytes == null || bytes.length == 0) {
                if (callback != null) callback.onTimeout();
                return null;
            }
            cache.put(url, bytes);
        }
        if (callback != null) callback.onComplete();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Loads the image off the main thread and shows it in the view.
     */
    public void displayImage(final ImageView view, final String url) {
        Dispatchers.thread.dispatch(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url, view.getContext(), null);
                if (bitmap == null) return;
                Dispatchers.mainThread.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public abstract static class ImageLoadCallback {
        public void onComplete() {
        }

        public void onTimeout() {
        }
    }

    /**
     * Files in the app's cache folder, named by the md5 of their url.
     */
    public static class ImageCache {

        public File file(String url) {
            Context context = DalsariaAdManager.getInstance().getApplicationContext();
            if (context == null || url == null) return null;
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            dir.mkdirs();
            return new File(dir, Md5Hasher.getInstance().md5Hex(url));
        }

        public synchronized void put(String url, byte[] bytes) {
            File file = file(url);
            if (file == null || bytes == null) return;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(bytes);
            } catch (Exception e) {
                file.delete();
            } finally {
                IoUtils.close(out);
            }
        }

        public synchronized byte[] get(String url) {
            File file = file(url);
            if (file == null || !file.exists() || file.length() == 0) return null;
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return bytes;
            } catch (Exception e) {
                return null;
            } finally {
                IoUtils.close(in);
            }
        }
    }
}
