/*
 * Feeds BitmapHttpTask instances into the inherited thread pool and decodes the bytes they
 * download. decodeBitmap is called from a task's onDataReady. It decodes into the Java heap or
 * into ashmem depending on Utils.shouldInJavaHeap, scales the bitmap when the request asks for it,
 * reports through the task, and then fills the memory and disk caches. A failed decode leads to
 * task.callRetry, which re-enqueues the task through TaskManager. The waiting and running queues
 * inherited from BitmapThreadPool keep track of tasks for cancellation.
 */
package com.norlelor.imageprovider.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.norlelor.afinal.bitmap.core.BitmapCache;
import com.norlelor.afinal.bitmap.core.BitmapDecoder;
import com.norlelor.afinal.bitmap.core.BitmapProcess;
import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.base.CallbackWrapper;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.logic.TaskManager;
import com.norlelor.imageprovider.util.ImageLog;
import com.norlelor.imageprovider.util.ImageTimingPoint;
import com.norlelor.imageprovider.util.ImageTracer;
import com.norlelor.imageprovider.util.ImageUtils;

/** 
 * Thread pool task loader. 
 *  
 */
public class BitmapTaskLoader extends BitmapThreadPool {

    private static final String TAG = "ImageProvider/TaskLoader";

    /**
     * Download bitmap for the specified request.
     */
    public void downloadBitmap(Context context, ImageRequest imageRequest,
            CallbackWrapper imageCallback, BitmapProcess processor,
            BitmapCache imageCache) {

        // Each call builds a new task, and the pool starts its run() on a worker thread.
        BitmapHttpTask dutask = new BitmapHttpTask(context, imageRequest,
                imageCallback, processor, imageCache);

        mThreadPoolExecutor.execute(dutask);
    }

    /**
     * Runs on whatever thread delivers onDataReady. The finally block recycles data and removes
     * the task on every path, including early returns and exceptions. Nothing here may keep the
     * buffer for use after this method returns.
     */
    public void decodeBitmap(BitmapHttpTask task, GrowableByteBuffer data, ImageRequest request, BitmapCache cache) {
        try {
            BitmapResult bitmapResult = null;
            Bitmap bitmap = null;
            ImageTracer.record(request.getRealUrl(), ImageTimingPoint.DECODE_BEGIN);
            // Both decoders get the target size along with the buffer's offset and length, so only
            // the valid bytes are decoded.
            if (Utils.shouldInJavaHeap()) {
                bitmapResult = BitmapDecoder.decodeSampledBitmapFromByteArray(data.getData(), data.getOffset(), data.getLength(),
                        request.getTargetWidth(), request.getTargetHeight(), request);
            } else {
                bitmapResult = BitmapDecoder.decodeByteArrayInAshmem(data.getData(), data.getOffset(), data.getLength(),
                        request.getTargetWidth(), request.getTargetHeight(), request);
            }

            if (bitmapResult != null) {
                bitmap = bitmapResult.getBitmap();
            }
            if (bitmap == null) {
                // The task is taken off the running list before any retry. A killed request
                // reports code 102 and does not download again. Any other failure goes to
                // callRetry, which either re-queues the task or, past the limit, reports failure.
                TaskManager.getInstance().removeTask(task);
                // A killed request must exit early instead of calling task.callRetry(), which would download again
                if (request.getStopFlag() && request.getShouldBeKilled()) {
                    ImageLog.debug(TAG, ">>>>> BitmapProcess ExitTasksEarly [from http], decode error, url-" + request.getRealUrl());
                    task.error(new ImageProviderException(102, "decode error"));
                } else {               
                    task.callRetry();
                }
                return;
            }

            // 图片填充
            if (request.getTargetWidth() > 0 && request.getTargetHeight() > 0 && request.getScaleType() != ImageRequest.ScaleType.NO_CROP) {
                bitmap = ImageUtils.scaleBitmap(bitmap, request.getTargetWidth(),
                        request.getTargetHeight());
                bitmapResult.setBitmap(bitmap);
            }

            ImageTracer.record(request.getRealUrl(), ImageTimingPoint.DECODE_END);
            ImageTracer.record(request.getRealUrl(), ImageTimingPoint.DECODE_BEGIN,
                    ImageTimingPoint.DECODE_END, "decode image");

            if (bitmap != null) {
                ImageTracer.record(request.getRealUrl(), ImageTimingPoint.WRITE_DISK_BEGIN);

                // The UI is notified before the caches are written. If the task was deprecated,
                // the callback gets a cancel error, but the memory and disk caches are still
                // filled.
                task.notifyUISuccess(bitmapResult);

                // 添加到内存缓存
                cache.addToMemoryCache(request, bitmapResult);

                // 添加到磁盘缓存
                cache.addToDiskCache(request, data);

                ImageTracer.record(request.getRealUrl(), ImageTimingPoint.WRITE_DISK_END);
                ImageTracer.record(request.getRealUrl(), ImageTimingPoint.WRITE_DISK_BEGIN,
                        ImageTimingPoint.WRITE_DISK_END, "write disk");
                ImageTracer.flush(request.getRealUrl());
            } else {
                task.notifyUIFailure(new Exception("IsDeprecated is true"));
            }
        } finally {
            data.recycle();
            TaskManager.getInstance().removeTask(task);
        }
    }


    /**
     * Add a new task to queue.
     */
    public void addTask(BitmapHttpTask task) {
        mThreadPoolExecutor.execute(task);
    }

    protected void addSaveTask(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    /**
     * add to running queue.
     */
    public void addRunningTask(Runnable runnable) {
        mRunningQueue.add(runnable);
    }

    /**
     * Remove the task from running queue
     */
    public void removeRunningTask(Runnable runnable) {
        mRunningQueue.remove(runnable);
    }

    /**
     * Remove the waiting task for the specified url.
     */
    protected void cancelTask(String imageUrl) {
        mWaitingQueue.remove(imageUrl);
    }

    protected void cancelTask(ImageRequest imageRequest) {
        mWaitingQueue.remove(imageRequest);
    }

    /**
     * Clear waiting queue, and shutdown the running tasks in running queue.
     */
    public void cancelAllTasks() {
        // Running tasks are shut down only when clearing the waiting queue returns true.
        if (mWaitingQueue.clear()) {
            mRunningQueue.shutdown(mThreadPoolExecutor);
        }
    }
}
