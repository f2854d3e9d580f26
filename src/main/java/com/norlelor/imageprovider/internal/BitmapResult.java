package com.norlelor.imageprovider.internal;

import android.graphics.Bitmap;

/**
 * The outcome of a decode: the bitmap, or a load that was cancelled on the way.
 */
public class BitmapResult {
    private Bitmap bitmap;
    private final boolean cancelled;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.cancelled = false;
    }

    public BitmapResult(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
