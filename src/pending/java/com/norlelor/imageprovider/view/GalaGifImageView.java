/*
 * A GifImageView subclass that drops its preBitmap reference when detached from the window, but
 * only while clearWhenDetached is true, which is the default. setClearWhenDetached(false) keeps
 * the reference across detach. Debug builds log the flag and bitmap on every detach.
 */
package com.norlelor.imageprovider.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.norlelor.imageprovider.util.ImageLog;

import pl.droidsonroids.gif.GifImageView;

public class GalaGifImageView extends GifImageView {
    public static final String TAG = "ImageProvider/GalaGifImageView";
    public boolean clearWhenDetached = true;
    public Bitmap preBitmap;

    public GalaGifImageView(Context context) {
        super(context);
    }

    public GalaGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalaGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (ImageLog.DEBUG) {
            ImageLog.info(TAG, String.format("onDetachedFromWindow: cleanWhenDetached=%b [%s] mPreBitmap=%s", clearWhenDetached, toString(), preBitmap!=null?preBitmap.toString():"null"));
        }
        // Only the field reference is set to null; no call here releases the Bitmap's memory.
        if (clearWhenDetached && null != preBitmap) {
            preBitmap = null;
        }
    }

    public void setClearWhenDetached(boolean clearWhenDetached) {
        this.clearWhenDetached = clearWhenDetached;
    }
}
