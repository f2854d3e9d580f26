package com.norlelor.imageprovider.base;

import android.graphics.Bitmap;

import com.norlelor.imageprovider.exception.ImageProviderException;

/**
 * The result of one image load: the decoded bitmap, a failure, or a load that was cancelled.
 */
public interface IImageCallbackV2 {
    void onSuccess(ImageRequest request, Bitmap bitmap);

    void onFailure(ImageRequest request, Exception exception);

    /** A cancelled load; callers that don't care about it leave it out. */
    default void onError(ImageRequest request, ImageProviderException exception) {
    }
}
