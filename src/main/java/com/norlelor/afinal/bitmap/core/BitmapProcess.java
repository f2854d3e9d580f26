/*
 * Loads a request's image from the disk cache, decodes it and, when a target size applies, scales
 * it. getFromDisk checks the request's stop and kill flags both before and after the disk read,
 * reads the bytes through the shared BitmapCache, and decodes them on the Java heap or in ashmem
 * depending on Utils. It returns null when no valid data is found.
 */
package com.norlelor.afinal.bitmap.core;

import android.graphics.Bitmap;

import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.task.GrowableByteBuffer;
import com.norlelor.imageprovider.util.ImageLog;
import com.norlelor.imageprovider.util.ImageTimingPoint;
import com.norlelor.imageprovider.util.ImageTracer;
import com.norlelor.imageprovider.util.ImageUtils;

public class BitmapProcess {

    public static final String TAG = "ImageProvider/BitmapProcess";

    /**
     * Supplies the raw image bytes; it is set only in the constructor.
     */
    private BitmapCache bitmapCache;


    public BitmapProcess(BitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    /**
     * Reads the image data for the request from the disk cache and decodes it,
     * scaling the bitmap to the target size when required.
     */
    public BitmapResult getFromDisk(ImageRequest request) {
        // Both flags must be set to exit. The result built with true, rather than null, lets the
        // caller tell a stopped task from a cache miss.
        if (request.getStopFlag() && request.getShouldBeKilled()) {
            ImageLog.log(TAG, ">>>>> BitmapProcess ExitTasksEarly [from disk], url-"
                    + request.getRealUrl());
            BitmapResult result = new BitmapResult(true);
            return result;
        }

        BitmapResult result = null;
        GrowableByteBuffer byteBuffer = null;
        try {

            ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.FIND_DISK_CACHE_BEGIN);
            byteBuffer = bitmapCache.getImageData(request);
            ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.FIND_DISK_CACHE_END);
            // The summary timing span is recorded only on a cache hit.
            if (byteBuffer != null && byteBuffer.isValid()) {
                ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.FIND_DISK_CACHE_BEGIN,
                        ImageTimingPoint.FIND_DISK_CACHE_END, "find disk cache");
            }

            // The flags are checked again because they can change during a slow disk read; the
            // finally block still recycles the buffer on this return.
            if (request.getStopFlag() && request.getShouldBeKilled()) {
                ImageLog.log(TAG, ">>>>> BitmapProcess ExitTasksEarly [from disk], url-"
                        + request.getRealUrl());
                result = new BitmapResult(true);
                return result;
            }

            // Only valid cached image data is decoded
            if (byteBuffer != null && byteBuffer.isValid()) {

                ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.DECODE_BEGIN);
                // Try to decode the image data
                if (Utils.shouldInJavaHeap()) {
                    result = BitmapDecoder
                            .decodeSampledBitmapFromByteArray(byteBuffer.getData(),
                                    byteBuffer.getOffset(), byteBuffer.getLength(),
                                    request.getTargetWidth(), request.getTargetHeight(), request);
                } else {
                    result =
                            BitmapDecoder.decodeByteArrayInAshmem(byteBuffer.getData(),
                                    byteBuffer.getOffset(), byteBuffer.getLength(),
                                    request.getTargetWidth(), request.getTargetHeight(), request);
                }
                ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.DECODE_END);

                ImageTracer.trace(request.getRealUrl(), ImageTimingPoint.DECODE_BEGIN,
                        ImageTimingPoint.DECODE_END, "decode from disk cache");
            }
        } finally{
            // Recycling in finally returns the buffer on an early return or a decode exception, so
            // its data must not be used after this point.
            if(byteBuffer != null){
                byteBuffer.recycle();
            }
        }

        Bitmap bitmap = null;
        if (result != null) {
            bitmap = result.getBitmap();
        }

        // Scaling is skipped when a target dimension is zero or negative, for example 0x100, or
        // when the scale type is NO_CROP. A 200x100 target with any other scale type is scaled.
        if (bitmap != null && request.getTargetWidth() > 0 && request.getTargetHeight() > 0
                && request.getScaleType() != ImageRequest.ScaleType.NO_CROP) {// 需要缩放,返回的是最小的
            bitmap = ImageUtils.scaleBitmap(bitmap, request.getTargetWidth(), request.getTargetHeight());
        }

        // A null result, from a miss or invalid data, is returned unchanged as null.
        if (result != null) {
            result.setBitmap(bitmap); //设置缩放后的bitmap
        }
        return result;
    }
}
