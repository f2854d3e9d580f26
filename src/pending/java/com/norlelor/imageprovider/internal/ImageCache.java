/*
 * Defines a memory cache: lookup by key, with or without active resources, in-use release, insert,
 * removal, clearing, and reuse bitmaps for decode options.
 */
package com.norlelor.imageprovider.internal;

import android.graphics.BitmapFactory;

/**
 * A shared memory image cache.
 */
public interface ImageCache {

    ImageResource get(String key, boolean canUseActiveResource);

    void onResourceInactive(ImageResource imageResource);


    void put(ImageResource imageResource);

    void remove(String key);

    void clear();

    ImageResource getBitmapForOptions(BitmapFactory.Options options);
}
