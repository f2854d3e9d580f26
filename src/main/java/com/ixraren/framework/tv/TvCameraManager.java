/*
 * Keeps a list of picture callbacks and hands each one a copy of a captured bitmap, leaving the
 * capture itself to subclasses. getInstance fetches the subclass instance that PptvContext holds
 * under "pptv.tv_camera". A subclass calls notifyPictureCallback once it has a picture.
 */
package com.ixraren.framework.tv;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixraren.framework.PptvContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TvCameraManager {
    /**
     * Synchronized so that register, unregister and notify can each be called from different
     * threads.
     */
    private final List<OnPictureCallback> mPictureListeners = Collections.synchronizedList(new ArrayList<OnPictureCallback>());

    protected TvCameraManager() {
    }

    public static TvCameraManager getInstance(Context context) {
        return (TvCameraManager) PptvContext.getInstance(context).getSystemService("pptv.tv_camera");
    }

    public interface OnPictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    public abstract Bitmap takePictureSync();

    public abstract void takePicture();

    public void registerPictureCallback(OnPictureCallback listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // indexOf compares with equals, so registering the same listener twice keeps one entry and
        // it gets one callback per picture.
        if (mPictureListeners.indexOf(listener) < 0) {
            mPictureListeners.add(listener);
        }
    }

    public void unregisterPictureCallback(OnPictureCallback listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        mPictureListeners.remove(listener);
    }

    protected void notifyPictureCallback(Bitmap bitmap) {
        // Copying the list first lets a listener unregister itself inside onPictureTaken without
        // disturbing this loop.
        for (OnPictureCallback listener : new ArrayList<OnPictureCallback>(mPictureListeners)) {
            // Each listener gets its own Bitmap.createBitmap result, recycled as soon as
            // onPictureTaken returns unless the listener recycled it or it is the given bitmap
            // itself. A listener needing the pixels later must copy them inside the callback.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap);
            listener.onPictureTaken(newBitmap);
            if (newBitmap != bitmap && !newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
        }
    }

    public abstract int getCurrentTakingPid();
}
