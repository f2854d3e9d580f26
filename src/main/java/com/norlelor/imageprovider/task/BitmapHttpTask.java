/*
 * Runs one image request on a pool thread: it asks the BitmapProcess for a disk copy first, and on
 * a miss starts an HttpDataFetcher whose callbacks (onDataReady, onError, onCancel) come back to
 * this task. Downloaded bytes go to the TaskManager's decoder, which reports back through
 * callRetry, notifyUISuccess, notifyUIFailure or error. The task registers itself with TaskManager
 * as running before the disk lookup and removes itself on each ending path. A deprecate() call
 * sets a flag that is checked at the start of run, in callRetry and before notifying, so late
 * outcomes become cancellation errors.
 */
package com.norlelor.imageprovider.task;

import android.content.Context;

import com.norlelor.afinal.bitmap.core.BitmapCache;
import com.norlelor.afinal.bitmap.core.BitmapProcess;
import com.norlelor.imageprovider.base.CallbackWrapper;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.logic.TaskManager;
import com.norlelor.imageprovider.util.ImageLog;
import com.norlelor.imageprovider.util.ImageTimingPoint;
import com.norlelor.imageprovider.util.ImageTracer;

import java.io.Serializable;

/** 
 * FinalBitmap Task 
 *  
 */
public class BitmapHttpTask implements Runnable,
        HttpDataFetcher.DataFetchCallback, Serializable {
    public static boolean sDetectMemoryAgain = true;

    private static final long serialVersionUID = 1L;
    /**
     * The counter starts at 0 and callRetry re-queues while it is below this limit, so with the
     * default limit a task runs at most three times: the first run plus two retries.
     */
    protected static final int TOTAL_RETRY_COUNT = 2;

    public final ImageRequest mImageRequest;

    // 图片获取器获取器
    private BitmapProcess mBitmapProcess;

    /**
     * Counts the re-queues done by callRetry; it is never reset, so it carries over across re-runs
     * of the same instance.
     */
    private int mRetryCounter = 0;

    // 是否已被废弃
    private boolean mIsDeprecated = false;

    // Http获取器
    private HttpDataFetcher mHttpDataFetcher = new HttpDataFetcher();

    // 图片获取的Callback
    private CallbackWrapper mImageCallback;

    private Context mContext;

    // 内存缓存
    private BitmapCache mImageCache;

    /**
     * The identity hash in the tag lets log lines from concurrent tasks be told apart.
     */
    private final String TAG = "ImageProvider/BitmapHttpTask@" + Integer.toHexString(hashCode());

    /**
     * Query bitmap from disk and http.
     */
    BitmapHttpTask(Context context, ImageRequest imageRequest, CallbackWrapper imageCallback,
            BitmapProcess processor, BitmapCache imageCache) {
        mContext = context;
        mBitmapProcess = processor;
        mImageCache = imageCache;
        mImageRequest = imageRequest;
        mImageCallback = imageCallback;
    }

    protected ImageRequest getImageRequest() {
        return mImageRequest;
    }

    /**
     * Besides setting the flag, this cancels the fetcher so a download already in flight can stop
     * early instead of running to completion.
     */
    public void deprecate() {
        if (ImageLog.enabled) {
            ImageLog.debug(TAG, String.format("deprecate,mImageRequest=%s", mImageRequest));
        }

        mIsDeprecated = true;
        if (mHttpDataFetcher != null) {
            mHttpDataFetcher.setCancled(true);
        }

    }

    public boolean isEquals(String url) {
        return mImageRequest.getRealUrl().equals(url);
    }

    public boolean isEquals(ImageRequest request) {
        return mImageRequest.equals(request);
    }

    @Override
    public void run() {
        // Called before the deprecation check, so even a task cancelled while waiting in the queue
        // reaches beginRun.
        mImageRequest.beginRun();
        if (mIsDeprecated) {
            ImageLog.debug(TAG, String.format(">>>>> run(): deprecated,mImageRequest=%s", mImageRequest));
            error(ImageProviderException.getCanceledException());
            return; 
        } 
 
        if (!ImageRequest.checkRequestValid(mImageRequest)) {
            ImageLog.error(TAG, ">>>>> run(): invalid request: " + mImageRequest);
            if (!mIsDeprecated) {
                failure(new Exception("PARAMS ERROR"));
 
            } else {
                error(ImageProviderException.getCanceledException());
            }
 
            return;
        }

        // From here on the task counts as running; every path below either removes it or leaves
        // removal to the HTTP callbacks or the decoder.
        TaskManager.getInstance().addRunningTask(this);

        BitmapResult result = mBitmapProcess.getFromDisk(mImageRequest);
        if (result != null && result.getBitmap() != null) {
            // On a disk hit the callback fires before the result is put into the memory cache, and
            // no download is started.
            mImageCallback.onSuccess(getImageRequest(), result);
            mImageCache.addToMemoryCache(mImageRequest, result);

            TaskManager.getInstance().removeTask(this);
            return;
        }else if( result != null && result.isCancelled() ) {
            // A cancelled disk read ends with error code 100 instead of falling through to the
            // network.
            TaskManager.getInstance().removeTask(this);
            error(new ImageProviderException(100, "disk cancel"));
            return;
        }

        downloadByHttp(mImageRequest);
    }

    /**
     * Returns true only when the task was re-queued. Worked example: counter 0 becomes 1 and
     * re-queues, 1 becomes 2 and re-queues, and at 2 the limit is reached and failure is reported.
     * A deprecated task gets a cancel error without using up a retry.
     */
    public boolean callRetry() {
        boolean retry = false;
        if (!mIsDeprecated) {
            if (mRetryCounter < getTotalRetryCount()) {
                mRetryCounter++;

                onRetryDownload();
                retry = true;
            } else {
                ImageLog.debug(TAG, "callRetry: limit reached, failed url=" + mImageRequest.getRealUrl());
                // notifyUIFailure checks the flag again, so a task deprecated in between gets a
                // cancel error instead.
                notifyUIFailure(new Exception("IsDeprecated is true"));
            }
        } else {
            error(ImageProviderException.getCanceledException());
        }
        return retry;
    }

    /**
     * Maximum number of download retries.
     */
    protected int getTotalRetryCount() {
        return TOTAL_RETRY_COUNT;
    }

    /**
     * Re-enqueue this task
     */
    protected void onRetryDownload() {
        ImageLog.debug(TAG, "onRetryDownload: url=" + mImageRequest.getRealUrl());
        // Re-queuing runs run() again from the start, including the disk lookup, before any new
        // download.
        TaskManager.getInstance().addTask(this);
    }

    private String createFilePath(String urlString) {
        int lastSlash = urlString.lastIndexOf("/");
        if (lastSlash < 0) {
            return null;
        } else {
            String fileName = urlString.substring(lastSlash + 1, urlString.length());
            fileName = Long.valueOf(Math.round(Math.random() * 1000)).toString() + "_" + fileName;
            return fileName;
        }
    }

    public void notifyUISuccess(final BitmapResult result) {
        if (!mIsDeprecated) {
            success(result);
        } else {
            error(ImageProviderException.getCanceledException());
        }
    }

    /**
     * A null cause produces no callback at all, whether or not the task is deprecated.
     */
    public void notifyUIFailure(final Exception cause) {
        if (!mIsDeprecated) {
            if (cause != null) {
                failure(cause);
            }
        } else {
            if (cause != null) {
                error(new ImageProviderException(100, "notify ui failure", cause));
            }
        }
    }

    /**
     * Cancellations and decode or disk errors arrive here as ImageProviderException. Plain
     * exceptions from invalid parameters, network errors and exhausted retries go through failure
     * instead.
     */
    public void error(ImageProviderException exception) {
        mImageCallback.onError(mImageRequest, exception);
    }

    public void failure(Exception e) {
        mImageCallback.onFailure(mImageRequest, e);
    }

    public void success(BitmapResult result) {
        if (mImageCallback != null) {
            mImageCallback.onSuccess(getImageRequest(), result);
        }
    }

    public CallbackWrapper getCallback() {
        return mImageCallback;
    }

    private void downloadByHttp(ImageRequest imageRequest) {
        String url = imageRequest.getRealUrl();

        ImageTracer.record(imageRequest.getRealUrl(), ImageTimingPoint.DOWNLOAD_BEGIN);
        // Sets this task as the fetcher's callback before starting, so the result comes back
        // through onDataReady, onError or onCancel.
        mHttpDataFetcher.setCallback(this);
        mHttpDataFetcher.getFromHttp(url);
    }

    /**
     * 数据完毕回调
     */
    @Override
    public void onDataReady(GrowableByteBuffer data) {
        // Counts as cancelled only when both the stop flag and the kill flag are set. In that case
        // the buffer is recycled here because it is never passed to the decoder. Otherwise
        // decodeBitmap takes the buffer and recycles it in its finally block.
        if (mImageRequest.getStopFlag() && mImageRequest.getShouldBeKilled()) { // request has been cancelled
            ImageLog.warn(TAG, ">>>>> BitmapProcess ExitTasksEarly [from http], has canceled,url-"
                    + mImageRequest.getRealUrl());
            TaskManager.getInstance().removeTask(this);

            error(new ImageProviderException(100, "http cancel"));
            if (data != null) {
                data.recycle();
            }
        } else {
            ImageTracer.record(mImageRequest.getRealUrl(), ImageTimingPoint.DOWNLOAD_END);
            ImageTracer.record(mImageRequest.getRealUrl(), ImageTimingPoint.DOWNLOAD_BEGIN,
                    ImageTimingPoint.DOWNLOAD_END, "download");
            TaskManager.getInstance().getDecoder().decodeBitmap(this, data, mImageRequest, mImageCache);
        }

    }

    /**
     * 下载发生异常<br/>
     * （包括：无网络连接，下载失败）
     */
    @Override
    public void onError(Exception exception) {
        // Network errors are reported at once without a retry; retries only come from failed
        // decodes.
        TaskManager.getInstance().removeTask(this);
        failure(exception);
    }

    @Override
    public void onCancel() {
        ImageLog.warn(TAG, ">>>>> BitmapProcess ExitTasksEarly [from http], has canceled,url-" + mImageRequest.getRealUrl());

        TaskManager.getInstance().removeTask(this);
        error(new ImageProviderException(100, "http cancel"));
    }

}
