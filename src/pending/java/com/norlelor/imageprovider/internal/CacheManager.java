/*
 * Process-wide singleton that forwards file-cache calls to a DiskFileCache. Of all its methods,
 * only lookupOrStore checks the enabled flag.
 */
package com.norlelor.imageprovider.internal;

import android.content.Context;

import com.norlelor.download.base.FileRequest;

import java.io.BufferedInputStream;

/**
 * 缓存管理器, 封装临时文件存储类.
 */
public class CacheManager {

    public static CacheManager instance = new CacheManager();

    /**
     * Read only by lookupOrStore. buildFilePath writes whatever this flag says.
     */
    public boolean enabled = true;

    public DiskFileCache store = new DiskFileCache();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * 根据request获取文件缓存路径.
     */
    public String getFilePath(FileRequest request) {
        return store.getFilePath(request);
    }

    /**
     * 获取文件缓存路径
     */
    public String getCacheDir() {
        return store.getCacheDirName();
    }

    /**
     * Passes the Context to the store, which sets up its directories from it.
     */
    public void init(Context context) {
        store.init(context);
    }


    /**
     * 存储文件.
     */
    public String buildFilePath(FileRequest request, BufferedInputStream bufferedInputStream) {
        return store.writeFile(request, bufferedInputStream);
    }

    /**
     * 设置临时文件缓存大小
     */
    public void setLimit(int limit) {
        store.setSizeLimit(limit);
    }

    /**
     * 返回临时文件的根路径.
     */
    public String getTempDir() {
        return store.getPathNormal();
    }

    /**
     * 设置为{@code true}时启用缓存
     * 为{@code false}时禁用缓存
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }


    public String lookupFilePath(FileRequest request) {
        return store.getFilePath(request);
    }

    /**
     * Returns null without reading the stream when disabled. Otherwise it returns the path
     * reported by writeFile.
     */
    public String lookupOrStore(FileRequest request,
                                BufferedInputStream bufferedInputStream) {
        if (!enabled) {
            return null;
        }

        return store.writeFile(request, bufferedInputStream);
    }

    public void putPath(String key, String path) {
        // Passes key and path on to removeFileRecord.
        store.removeFileRecord(key, path);
    }
}
