package com.dalsaria.www.imageloader.cache.callbackimage;

import android.graphics.Bitmap;

/** Receives a loaded bitmap on the main thread (null when the load failed). */
public interface BitmapCallBack {
    void bitmapCallBack(Bitmap bitmap);
}
