/*
 * Forwards Universal Image Loader callbacks for one AsyncImageView to the start, failure and
 * completion listeners that the view holds weakly, reading its package-private fields directly.
 * Each callback fires only when its listener has been set and not yet collected, and cancellation
 * is dropped.
 */
package com.ixraren.ottplayer.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AsyncImageLoadingListener implements ImageLoadingListener {
    final AsyncImageView imageView;
    AsyncImageLoadingListener(AsyncImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        if(imageView.mStartLoadingListener != null && imageView.mStartLoadingListener.get()!=null)
            imageView.mStartLoadingListener.get().onStartLoading(s, view);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // A null FailReason is passed on as FailType.UNKNOWN.
        if(imageView.mFailedListener !=null && imageView.mFailedListener.get()!=null)
            imageView.mFailedListener.get().onLoadFailed(s,view,failReason!=null ? failReason.getType(): FailReason.FailType.UNKNOWN);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if(imageView.mLoadedListener !=null && imageView.mLoadedListener.get()!=null)
            imageView.mLoadedListener.get().onLoadComplete(s,view,bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
