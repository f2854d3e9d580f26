/*
 * Image task that removes an ImageView's background. A weak reference keeps the task from holding
 * on to the view, and nothing happens once the view is gone.
 */
package com.tv.wellavex.view;

import android.widget.ImageView;

import com.dalsaria.library.image.base.task.ImageTask;

import java.lang.ref.WeakReference;

/**
 * 清除图标背景
 */
final class ImageBackgroundResetTask extends ImageTask {
    private WeakReference<ImageView> backgroundRef;

    public ImageBackgroundResetTask(ImageView imageView) {
        backgroundRef = new WeakReference<>(imageView);
    }

    @Override
    public void clearBackground() {
        ImageView imageView = backgroundRef.get();
        if (imageView != null) {
            imageView.setBackgroundResource(0);
        }
    }
}
