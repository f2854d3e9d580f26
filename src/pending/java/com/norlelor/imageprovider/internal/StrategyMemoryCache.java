/*
 * Combines three tiers: ActiveResources holds inBitmap resources in use, an LruCache holds idle
 * ones, and a BitmapPool holds evicted bitmaps for reuse. put sends inBitmap resources to the
 * active tier and others to the LRU. get checks the active tier, then moves a hit from the LRU or
 * pool into it. onResourceInactive releases a use, and once the resource is idle it moves from the
 * active tier back to the LRU. Size-driven eviction from the LRU feeds the pool.
 */
package com.norlelor.imageprovider.internal;

import android.graphics.BitmapFactory;
import android.support.annotation.WorkerThread;

import com.norlelor.imageprovider.util.BitmapSizeUtil;
import com.norlelor.imageprovider.util.ImageLog;

/**
 * ImageProvider:
 * Memory cache that adds the bitmap reuse strategy.
 */
public class StrategyMemoryCache implements ImageCache {

    public static final String TAG = "ImageProvider/StrategyMemoryCache";

    /**
     * Building ActiveResources with its default constructor starts its cleanup thread, so each
     * instance of this class owns one such thread.
     */
    public final ActiveResources activeResources = new ActiveResources();

    public final LruCache<String, ImageResource> lruCache;

    public final BitmapPool bitmapPool;

    public StrategyMemoryCache(int lruCacheSize, int inBitmapPoolSize) {
        this.lruCache = new LruCache<String, ImageResource>(lruCacheSize) {
            @Override
            public int sizeOf(String key,
                              ImageResource imageResource) {
                return imageResource.getSizeInBytes();
            }

            @Override
            public void entryRemoved(boolean evicted,
                                     String key,
                                     ImageResource oldImageResource,
                                     ImageResource newImageResource) {

                super.entryRemoved(evicted, key, oldImageResource, newImageResource);

                // Only evictions go to the pool. Other removals, such as loadFromCache taking an
                // entry out, do not.
                if (!evicted) {
                    return;
                }

                // Evicted bitmaps are handed to the inBitmap pool for reuse.
                putToBitmapPool(oldImageResource);
            }
        };

        bitmapPool = new BitmapPool(inBitmapPoolSize);

        ImageLog.info(TAG, "StrategyMemoryCache: init<> "
                + "lruCacheSize =" + BitmapSizeUtil.toMegabytes(lruCacheSize) + "M"
                + ", inBitmapPoolSize =" + BitmapSizeUtil.toMegabytes(inBitmapPoolSize) + "M");
    }

    private ImageResource loadFromCache(String key) {

        long startTime = 0;
        if (ImageLog.isDebugEnabled()) {
            ImageLog.debug(TAG, "loadFromLruCache: lruCache size = " + lruCache.size());

            startTime = System.currentTimeMillis();
        }

        // remove rather than get takes the entry out of the LRU. A resource that is not marked for
        // inBitmap use is put back below, which also makes it the most recent entry.
        ImageResource imageResource = lruCache.remove(key);
        if (imageResource == null) {
            // An evicted bitmap may still sit in the pool with its content, so it is looked up
            // there by memory key.
            imageResource = bitmapPool.getByKey(key);
        }

        if (imageResource != null) {
            if (imageResource.isUseInBitmap()) {
                // Counts the caller as a user before the resource enters the active tier.
                // onResourceInactive later balances this with release.
                imageResource.acquire();
                activeResources.activate(key, imageResource);
            } else {
                lruCache.put(key, imageResource);
            }
        }

        if (ImageLog.isTimingEnabled()) {
            long usedTime = System.currentTimeMillis() - startTime;
            ImageLog.timing(TAG, "loadFromCache"
                    + ", elapsed time = " + usedTime);
        }
        return imageResource;
    }

    private ImageResource loadFromLruCacheOnly(String key) {
        if (ImageLog.isDebugEnabled()) {
            ImageLog.debug(TAG, "loadFromLruCacheOnly: lruCache size = " + lruCache.size());
        }

        // A plain peek: no acquire and no move into the active tier.
        return lruCache.get(key);
    }

    @WorkerThread
    @Override
    public synchronized void put(ImageResource imageResource) {
        if (imageResource == null) {
            return;
        }

        if (imageResource.isUseInBitmap()) {
            // Inserted without acquire, unlike the get paths.
            activeResources.activate(imageResource.getMemoryCacheKey(), imageResource);
        } else {
            lruCache.put(imageResource.getMemoryCacheKey(), imageResource);
        }
    }

    public boolean hasBitmapPool() {
        return bitmapPool != null;
    }

    private ImageResource loadFromActive(String key) {

        // Returns null both for a key that was never active and for one whose resource has been
        // collected.
        ImageResource imageResource = activeResources.get(key);
        if (imageResource != null) {
            imageResource.acquire();
        }

        return imageResource;
    }

    @Override
    public synchronized void onResourceInactive(ImageResource imageResource) {
        if (imageResource == null) {
            return;
        }

        if (!imageResource.isUseInBitmap()) {
            return;
        }

        String key = imageResource.getMemoryCacheKey();

        ImageResource activeResource = activeResources.get(key);
        if (activeResource == null) {
            return;
        }

        activeResource.release();
        // The resource leaves the active tier only when isIdle reports true after this release.
        if (activeResource.isIdle()) {
            activeResources.deactivate(key);

            // A resource that is not cacheable is simply dropped from the active tier and goes
            // neither to the LRU nor to the pool.
            if (imageResource.isCacheableBitmap()) {
                lruCache.put(key, imageResource);
            }
        }
    }

    @Override
    public synchronized ImageResource get(String key, boolean canUseActiveResource) {
        if (canUseActiveResource) {
            ImageResource imageResource = loadFromActive(key);
            if (imageResource != null) {
                return imageResource;
            }

            return loadFromCache(key);
        } else {
            return loadFromLruCacheOnly(key);
        }
    }

    @Override
    public ImageResource getBitmapForOptions(BitmapFactory.Options options) {
        // Returns null for an inSampleSize below 1, which also avoids dividing by zero.
        if (options.inSampleSize < 1) {
            return null;
        }

        // For example, outWidth 1000, outHeight 800 and inSampleSize 2 ask the pool for 500x400 in
        // inPreferredConfig.
        int width = options.outWidth / options.inSampleSize;
        int height = options.outHeight / options.inSampleSize;

        return bitmapPool.get(width, height, options.inPreferredConfig);
    }

    public void putToBitmapPool(ImageResource imageResource) {
        if (!imageResource.isUseInBitmap()) {
            return;
        }

        if (bitmapPool == null) {
            return;
        }

        bitmapPool.put(imageResource);
    }

    @Override
    public void clear() {
        lruCache.evictAll();
        bitmapPool.clear();
        // Asks for a collection right after both tiers are emptied.
        System.gc();

        ImageLog.warn(TAG, "evictAll: free inBitmapPool and lruCache");
    }

    @Override
    public void remove(String key) {
        // Affects only the LRU tier; an active or pooled resource under the same key stays.
        lruCache.remove(key);
    }
}
