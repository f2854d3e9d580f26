package com.dalsaria.www.imageloader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Bitmaps by url, bounded by their total size in bytes. */
public class LruMemoryCache extends LruCache<String, Bitmap> {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    public void clear() {
        evictAll();
    }
}
