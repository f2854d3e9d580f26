package com.norlelor.imageprovider;

import android.app.Activity;
import android.content.Context;

import com.norlelor.afinal.FinalBitmap;
import com.norlelor.imageprovider.base.IImageCallbackV2;
import com.norlelor.imageprovider.base.ImageCallbackWrapper;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.logic.TaskManager;

/**
 * Loads pictures for its callers and hands each result to the request's callback (on the main
 * thread unless the request says otherwise).
 */
public class ImageProvider {

    /**
     * Loads the request's picture. The loader is set up on first use with the activity's context,
     * or, when no activity is given, with that of the view the request is for.
     */
    public void loadImage(ImageRequest request, Activity activity, IImageCallbackV2 callback) {
        ImageCallbackWrapper wrapper = new ImageCallbackWrapper(request == null || request.isCallbackInMainThread(), callback);
        if (!ImageRequest.checkRequestValid(request)) {
            wrapper.onFailure(request, new ImageProviderException(ImageProviderException.CODE_PARAM_INVALID));
            return;
        }
        Context context = activity != null ? activity : request.getView() != null ? request.getView().getContext() : null;
        if (context != null) {
            TaskManager.getInstance().init(context);
        }
        if (TaskManager.getInstance().getContext() == null) {
            wrapper.onFailure(request, new ImageProviderException(ImageProviderException.CODE_PARAM_INVALID, "no context"));
            return;
        }
        FinalBitmap.create(TaskManager.getInstance().getBitmapProcess()).loadBitmap(request, wrapper);
    }
}
