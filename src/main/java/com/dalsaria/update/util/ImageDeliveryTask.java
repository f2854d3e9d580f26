/*
 * Hands a finished image load to its callback, with the task's URL and the decoded drawable.
 * ImageLoadTask posts it through runOnUiThread, so the callback runs on the main thread.
 */
package com.dalsaria.update.util;

import android.graphics.drawable.Drawable;

/**
 * 此处理结果必须在主线程执行
 */

public class ImageDeliveryTask implements Runnable {
    public final ImageLoadTask loadTask;
    public final Drawable drawable;

    public ImageDeliveryTask(ImageLoadTask loadTask, Drawable drawable) {
        this.loadTask = loadTask;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        ImageLoader.ImageCallback callback = loadTask.callback;
        if (callback != null) {
            callback.onImageLoaded(loadTask.url, drawable);
        }
    }
}
