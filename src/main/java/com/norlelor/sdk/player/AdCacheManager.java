package com.norlelor.sdk.player;

import android.content.Context;

import com.norlelor.sdk.player.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's file cache for ad and gasket videos: a task downloads its URL off the calling thread
 * into the cache folder (the first strategy's path, else the app's cache), where it is then found
 * by its URL.
 */
public class AdCacheManager implements IAdCacheManager {
    private static final String TAG = "player/AdCacheManager";

    private final Context mContext;
    private final List<IAdCacheStrategy> mStrategies = new ArrayList<>();
    private OnAdCacheInfoListener mListener;

    AdCacheManager(Context context) {
        mContext = context;
    }

    @Override
    public void addCacheStrategy(IAdCacheStrategy strategy) {
        if (strategy != null) {
            mStrategies.add(strategy);
        }
    }

    @Override
    public void addTask(final AdCacheTaskInfo task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(getCacheFilePath(task));
                File part = new File(file.getPath() + ".part");
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (part.renameTo(file) && mListener != null) {
                        mListener.onAdCacheInfo(task.toJsonString());
                    }
                } catch (Exception e) {
                    part.delete();
                    LogUtils.e(TAG, "cache " + task + ": " + e);
                }
            }
        }, "AdCache").start();
    }

    @Override
    public String getCacheFilePath(AdCacheTaskInfo task) {
        String url = task.getUrl() == null ? "" : task.getUrl();
        int dot = url.lastIndexOf('.');
        String ext = dot > url.lastIndexOf('/') ? url.substring(dot) : "";
        return new File(getRootPath(task.getAdCacheType()), Integer.toHexString(url.hashCode()) + ext).getPath();
    }

    @Override
    public String getRootPath(int cachePoint) {
        String path = mStrategies.isEmpty() ? null : mStrategies.get(0).getCachePath();
        return path != null ? path : new File(mContext.getCacheDir(), "adcache/" + cachePoint).getPath();
    }

    @Override
    public boolean isCached(AdCacheTaskInfo task) {
        return new File(getCacheFilePath(task)).isFile();
    }

    @Override
    public void setOnAdCacheInfoListenter(OnAdCacheInfoListener listener) {
        mListener = listener;
    }
}
