/*
 * Groups pooled ImageResources by bitmap width, height and config in a KeyedCache, so a decode can
 * find a bitmap with the same dimensions to reuse. A second lookup path finds a resource by its
 * memory cache key: it scans through KeyedCache.findByKey, and this class acts as the matcher.
 * Lookup keys come from a small KeyPool so that repeated queries reuse key objects instead of
 * allocating new ones.
 */
package com.norlelor.imageprovider.internal;

import android.graphics.Bitmap;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

public class AttributeStrategy implements KeyedCache.Matcher<ImageResource>, Strategy {

    public final KeyPool keyPool = new KeyPool();


    public final KeyedCache<AttributeKey, ImageResource> groups = new KeyedCache<>();

    public static String sizeKey(int width, int height, Bitmap.Config config) {
        // For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + groups;
    }

    @Override
    public void put(ImageResource imageResource) {
        Bitmap bitmap = imageResource.getBitmap2();
        // The group is chosen by the bitmap's actual dimensions and config, not by its cache key.
        AttributeKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        groups.put(key, imageResource);
    }

    @Override
    public ImageResource get(int width, int height, Bitmap.Config config) {
        // Key equality uses only width, height and config. Any stored resource with matching
        // dimensions can therefore be returned, whatever image it held.
        AttributeKey key = keyPool.get(width, height, config);

        return groups.get(key);
    }

    @Override
    public ImageResource get(String key) {
        // The precomputed hash is passed along so isMatch can reject most entries with an int
        // comparison before it compares strings.
        return groups.findByKey(key.hashCode(), key, this);
    }

    @Override
    public boolean isMatch(int keyHashCode, String key, ImageResource resource) {
        // Matches only when both the hash and the full key string agree. TextUtils.equals also
        // treats two nulls as equal.
        return keyHashCode == resource.getMemoryCacheKeyHash() && TextUtils.equals(key, resource.getMemoryCacheKey());
    }

    @Override
    public ImageResource removeLast() {
        return groups.removeLast();
    }

    public static String bitmapKey(Bitmap bitmap) {
        return sizeKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @VisibleForTesting
    public static class AttributeKey implements Poolable {

        public final KeyPool pool;

        public int width;

        public int height;

        public Bitmap.Config config;

        public AttributeKey(KeyPool pool) {
            this.pool = pool;
        }

        public void init(int width, int height,
                  Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof AttributeKey) {
                AttributeKey other = (AttributeKey) o;
                return width == other.width
                        && height == other.height
                        && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, width 2, height 3 and a null config give 2*31+3 = 65, then 65*31+0 =
            // 2015.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return sizeKey(width, height, config);
        }

        @Override
        public void offer() {
            // Returns this key to the pool that created it. The pool keeps it only while fewer
            // than 20 keys are held.
            pool.offer(this);
        }
    }

    @VisibleForTesting
    public static class KeyPool extends ObjectPool<AttributeKey> {

        public AttributeKey get(int width, int height, Bitmap.Config config) {
            // A reused key has all three fields overwritten by init, so no values from its earlier
            // use remain.
            AttributeKey result = get();
            result.init(width, height, config);
            return result;
        }

        @Override
        public AttributeKey create() {
            return new AttributeKey(this);
        }
    }
}
