/*
 * Loads a Bitmap for a URL through an on-disk LRU cache, fetching and storing it on a miss. A
 * lazily created singleton owns the DiskLruCache, which init must create before any load, and one
 * current BitmapWorkerTask. getImageBitmap cancels the previous task and starts a new one. In the
 * background the task looks up the MD5 of the URL, reports hit or miss through onPreLoad, then
 * reads the cached bytes or downloads and stores them; onPostExecute passes the Bitmap or null to
 * onResult.
 */
package com.melsanix.common.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melsanix.common.networklibrary.RequestFactory;
import com.melsanix.common.player.utils.utils.MD5;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 图片Cache
 */
public class ImageCache {


    /**
     * Holder class: the instance is built on first access to Inner, and JVM class initialisation
     * makes that creation happen once.
     */
    public static class Inner {
        public static final ImageCache instance = new ImageCache();
    }

    public DiskLruCache cache;

    public static ImageCache getInstance() {
        return Inner.instance;
    }


    //子线程里执行
    public void getImageBitmap(final String url, Callback callback) {
        // Only the latest request is kept: cancel(false) lets the running background work finish,
        // but AsyncTask then calls onCancelled instead of onPostExecute, so the earlier callback
        // gets no result.
        if (task != null) {
            task.cancel(false);
        }
        task = new BitmapWorkerTask(url, callback);
        task.execute();
    }

    public BitmapWorkerTask task;

    /**
     * 设置缓存路径和大小，需要同步调用
     *
     * @param context 上下文
     */
    public void init(Context context) {
        File cacheDir = new File(context.getCacheDir(), IMAGE_CACHE);
        createOrExistsDir(cacheDir);
        //new 一个
        if (cache == null) {
            // Each entry holds one value, read and written at DEFAULT_INDEX, under a 5 * 1024 *
            // 1024 = 5,242,880 byte limit. The null check keeps repeated init calls from replacing
            // an open cache.
            cache = DiskLruCache.create(FileSystem.SYSTEM, cacheDir,
                    1303, 1, 5 * 1024 * 1024);
        }
    }


    /**
     * 创建文件夹
     *
     * @param file 文件
     * @return {@code true}: 创建成功<br>{@code false}: 创建失败
     */
    private boolean createOrExistsDir(File file) {
        // Null gives false. An existing path counts only if it is a directory; otherwise mkdirs
        // creates it with its parents. init ignores the result.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }


    public static final String IMAGE_CACHE = "mdd_image_cache";
    public static final int DEFAULT_INDEX = 0;

    public static class BitmapWorkerTask extends AsyncTask<String, Boolean, Bitmap> {
        public String imgUrl;
        public Callback callback;

        public BitmapWorkerTask(String url, Callback callback) {
            this.imgUrl = url;
            this.callback = callback;
        }

        @Override
        public void onCancelled() {
            callback = null;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap;
            //计算指定字符串 MD5
            String md5 = MD5.MD5Encode(imgUrl);
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = ImageCache.getInstance().cache.get(md5);
                boolean hasCache = snapshot != null;
                // Publishing before any bytes are read tells the callback through onPreLoad, on
                // the main thread, whether a network fetch follows.
                publishProgress(hasCache);
                //这里开始读取缓存
                if (snapshot != null) {
                    Buffer buffer = new Buffer();
                    Source source = snapshot.getSource(DEFAULT_INDEX);
                    // Drains the whole entry into memory in 4096-byte reads; the source is
                    // released when the snapshot is closed in the outer finally.
                    while (source.read(buffer, 4096) != -1) {
                        // 读取全部缓存数据
                    }
                    bitmap = BitmapFactory.decodeStream(buffer.inputStream());
                    return bitmap;
                } else {
                    ResponseBody body = RequestFactory.getRequestManager().getDirect(imgUrl, null).body();
                    if (body != null) {
                        DiskLruCache.Editor editor = null;
                        try {
                            // edit returns null while another edit of the same key is open; the
                            // body is then closed here and the method ends with null. The finally
                            // also closes the body if edit throws.
                            editor = ImageCache.getInstance().cache.edit(md5);
                        } finally {
                            if (editor == null) {
                                Util.closeQuietly(body);
                            }
                        }
                        if (editor != null) {
                            // 数据完整写入后才提交
                            boolean flag = false;
                            BufferedSink sink = Okio.buffer(editor.newSink(DEFAULT_INDEX));
                            BufferedSource source = null;
                            try {
                                source = body.source();
                                source.request(Long.MAX_VALUE); //数据源数据全部加载到内存
                                Buffer buffer = source.buffer();
                                // writeAll drains buffer, so the clone keeps a second copy of the
                                // bytes for decoding.
                                Buffer cloneBuffer = buffer.clone();
                                //使用 Sink 的系统API来达到向文件系统存储数据
                                sink.writeAll(buffer);
                                sink.flush();
                                // Set only after a full write and flush, so the finally commits
                                // the entry only then and aborts it on any earlier failure. A body
                                // that fails to decode is still committed and will come back from
                                // the cache next time.
                                flag = true;
                                try {
                                    //当然，也是要用的时候才能真正解析成 Bitmap 对象
                                    bitmap = BitmapFactory.decodeStream(cloneBuffer.inputStream());
                                } finally {
                                    cloneBuffer.clear();
                                    buffer.clear();
                                }
                                return bitmap;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                Util.closeQuietly(source);
                                Util.closeQuietly(sink);
                                Util.closeQuietly(body);
                                //最后需要 commit
                                if (flag) {
                                    //提交修改
                                    editor.commit();
                                } else {
                                    //abort 解锁
                                    editor.abort();
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                //打开cache 异常
            } finally {
                Util.closeQuietly(snapshot);
            }

            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Clearing the callback means the result is delivered at most once.
            if (callback != null) {
                callback.onResult(bitmap);
                callback = null;
            }
        }

        @Override
        public void onProgressUpdate(Boolean... values) {
            if (values != null && values.length > 0) {
                Boolean b = values[0];
                if (b != null && callback != null) {
                    callback.onPreLoad(b);
                }
            }
        }
    }

    public interface Callback {

        /**
         * 开始加载Bitmap
         *
         * @param cache {@code false}: 没有缓存，需要从网络拉取<br />{@code true}: 已有缓存，本地加载
         */
        void onPreLoad(boolean cache);

        /**
         * 获取Bitmap的结果
         *
         * @param bitmap 请求结果
         */
        void onResult(Bitmap bitmap);
    }

}
