/*
 * Wraps an LruCache whose size is measured in bytes through getSizeInBytes. When the cache is
 * disabled, or the size is zero or negative, lruCache stays null and every method does nothing or
 * returns null. It never tracks active resources and never supplies reuse bitmaps.
 */
package com.norlelor.imageprovider.internal;

import android.graphics.BitmapFactory;

import com.norlelor.imageprovider.util.BitmapSizeUtil;
import com.norlelor.imageprovider.util.ImageLog;

/**
 * Memory cache that only uses the LRU strategy.
 */
public class LruMemoryCache implements ImageCache {

    public static final String TAG = "ImageProvider/LruMemoryCache";

    public final LruCache<String, ImageResource> lruCache;

    public LruMemoryCache(boolean enable, int lruCacheSize) {

        // A positive size alone is not enough; enable must also be true for a cache to exist.
        if (enable && lruCacheSize > 0) {
            lruCache = new LruCache<String, ImageResource>(lruCacheSize) {
                @Override
                public int sizeOf(String key,
                                  ImageResource imageResource) {
                    // Weights each entry by its byte size, so lruCacheSize is a byte budget, not
                    // an entry count.
                    return imageResource.getSizeInBytes();
                }
            };
        } else {
            lruCache = null;
        }

        ImageLog.info(TAG, "LruMemoryCache: init<> "
                + "enable =" + enable
                + ", maxSize =" + BitmapSizeUtil.toMegabytes(lruCacheSize) + "M");
    }

    @Override
    public void put(ImageResource imageResource) {
        if (lruCache != null) {
            lruCache.put(imageResource.getMemoryCacheKey(), imageResource);
        }
    }

    @Override
    public ImageResource get(String key, boolean canUseActiveResource) {
        if (lruCache != null) {
            return lruCache.get(key);
        }
        return null;
    }

    @Override
    public void onResourceInactive(ImageResource imageResource) {
    }

    @Override
    public ImageResource getBitmapForOptions(BitmapFactory.Options options) {
        return null;
    }

    @Override
    public void clear() {
        if (lruCache != null) {
            lruCache.evictAll();
        }
    }

    @Override
    public void remove(String key) {
        if (lruCache != null) {
            lruCache.remove(key);
        }
    }
}
