/*
 * Chooses the memory cache implementation from ImageConfig: a disabled cache, a plain LRU cache,
 * or the strategy cache with an inBitmap pool.
 */
package com.norlelor.imageprovider.internal;

public class MemoryCacheFactory {


    public synchronized static ImageCache create(ImageConfig imageConfig) {
        // A disabled cache or a non-positive size gives an LRU cache with no backing store.
        if (!imageConfig.isMemoryCacheEnable() || imageConfig.getMemoryCacheSize() <= 0) {
            return new LruMemoryCache(false, 0);
        }

        // Bitmaps in ashmem, or a missing or empty reuse pool, fall back to plain LRU. Only a
        // positive pool size with the pool enabled selects StrategyMemoryCache.
        if (imageConfig.isBitmapAllocateInAshmem() || !imageConfig.isInBitmapPoolEnable()
                || imageConfig.getInBitmapPoolSize() <= 0) {
            return new LruMemoryCache(imageConfig.isMemoryCacheEnable(), imageConfig.getMemoryCacheSize());
        }
        return new StrategyMemoryCache(imageConfig.getMemoryCacheSize(), imageConfig.getInBitmapPoolSize());
    }

}
