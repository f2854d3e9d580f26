package com.dalsaria.www.imageloader.cache.callbackimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dalsaria.www.httpapi.http.HttpConstant;
import com.dalsaria.www.imageloader.cache.memory.impl.LruMemoryCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their urls on a few threads, taking queued loads first-in-first-out or
 * last-in-first-out, scales them to the asked size and keeps them in a memory cache.
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    private final Type type;
    private final ExecutorService pool;
    private final LinkedList<Runnable> queue = new LinkedList<Runnable>();
    private final LruMemoryCache cache = new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        this.type = type;
        this.pool = Executors.newFixedThreadPool(Math.max(1, threadCount));
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }

    /** Shows the picture in imageView and hands it to callBack; memoryCache keeps it for later calls. */
    public void loadImage(final String path, final ImageView imageView, final int width, final int height,
                          final boolean memoryCache, final BitmapCallBack callBack) {
        imageView.setTag(path);
        Bitmap cached = getBitmapFromLruCache(path);
        if (cached != null) {
            deliver(path, imageView, cached, callBack);
            return;
        }
        synchronized (queue) {
            queue.add(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = download(path, width, height);
                    if (bitmap != null && memoryCache) {
                        cache.put(path, bitmap);
                    }
                    deliver(path, imageView, bitmap, callBack);
                }
            });
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (queue) {
                    next = type == Type.LIFO ? queue.pollLast() : queue.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    public Bitmap getBitmapFromLruCache(String path) {
        return path == null ? null : cache.get(path);
    }

    /** The picture from the cache, or loaded now on the calling thread. */
    public Bitmap getBitmapFromload(String path, ImageView imageView, int width, int height) {
        Bitmap bitmap = getBitmapFromLruCache(path);
        if (bitmap == null) {
            bitmap = download(path, width, height);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    private void deliver(final String path, final ImageView imageView, final Bitmap bitmap,
                         final BitmapCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null && path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
                if (callBack != null) {
                    callBack.bitmapCallBack(bitmap);
                }
            }
        });
    }

    private static Bitmap download(String path, int width, int height) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(HttpConstant.CONNECT_TIMEOUT);
            conn.setReadTimeout(HttpConstant.READ_TIMEOUT);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            byte[] data = out.toByteArray();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            int sample = 1;
            while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
