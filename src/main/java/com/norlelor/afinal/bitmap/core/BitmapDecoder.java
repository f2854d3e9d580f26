package com.norlelor.afinal.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.internal.BitmapResult;

/**
 * Decodes downloaded or cached picture bytes, sampled down by powers of two towards the size the
 * request asks for (0 = full size). A request stopped on the way gives a cancelled result.
 */
public class BitmapDecoder {

    public static BitmapResult decodeSampledBitmapFromByteArray(byte[] data, int offset, int length, int reqWidth,
                                                                int reqHeight, ImageRequest request) {
        return decode(data, offset, length, reqWidth, reqHeight, request, new BitmapFactory.Options());
    }

    /** The same decode with the pixels in purgeable memory, where the platform has it. */
    @SuppressWarnings("deprecation")
    public static BitmapResult decodeByteArrayInAshmem(byte[] data, int offset, int length, int reqWidth,
                                                       int reqHeight, ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        return decode(data, offset, length, reqWidth, reqHeight, request, options);
    }

    private static BitmapResult decode(byte[] data, int offset, int length, int reqWidth, int reqHeight,
                                       ImageRequest request, BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        if (request != null && request.getStopFlag() && request.getShouldBeKilled()) {
            return new BitmapResult(true);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
        return bitmap == null ? null : new BitmapResult(bitmap);
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
