package com.norlelor.imageprovider.util;

import android.graphics.Bitmap;

public class ImageUtils {

    /**
     * The bitmap made to fit within width x height, its aspect ratio kept; a bitmap that already
     * fits is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
