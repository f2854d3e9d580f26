/*
 * Binds one ImageRequest to a display Target. into() first compares it with the request already on
 * the target: an equivalent, finished request may be skipped, or its resource delivered again.
 * Otherwise the placeholder shows, the old resource is recycled, a missing size is taken from the
 * target, the request is attached, and loading goes to FinalBitmap through a TargetCallbackWrapper
 * that carries the listeners. Listeners must be added before into(), since each wrapper receives
 * the list when it is created, and that list is null if none were added.
 */
package com.norlelor.imageprovider.logic;

import android.widget.ImageView;

import com.norlelor.afinal.FinalBitmap;
import com.norlelor.imageprovider.base.CallbackWrapper;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.base.TargetCallbackWrapper;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.target.ImageViewTarget;
import com.norlelor.imageprovider.target.Target;

import java.util.ArrayList;
import java.util.List;

public class RequestProcessor {
    private List<RequestListener> listeners = null;
    public ImageRequest imageRequest = null;

    public RequestProcessor(ImageRequest request) {
        this.imageRequest = request;
        this.imageRequest.setResourceRecyclable();
    }

    /**
     * The list is created lazily under the lock, and the method returns this so calls can be
     * chained.
     */
    public synchronized RequestProcessor addListener(RequestListener listener) {
        if ( listeners == null ) {
            listeners = new ArrayList<RequestListener>();
        }
        listeners.add(listener);
        return this;
    }

    public void into(ImageView imageView) {
        imageRequest.setView(imageView);
        into(new ImageViewTarget(imageView));
    }

    public void into(Target target) {
        ImageRequest previous = target.getRequest();

        // Skipping wins over reuse when both apply. Reuse delivers the previous request and its
        // resource, not the new request.
        if (previous != null && imageRequest.isEquivalentTo(previous)) {
            if ( canSkipSameRequest(imageRequest, previous) ) {
                return;
            } else if ( canReuseResource(imageRequest, previous) ) {
                TargetCallbackWrapper callbackWrapper = new TargetCallbackWrapper(imageRequest.isCallbackInMainThread(), target, listeners);
                callbackWrapper.onSuccess(previous, previous.getResource()); // reuse
                return;
            }
        }

        //Immediately show place holder if one is set
        showPlaceHolder(imageRequest, target);

        // The old resource is recycled only when neither the skip nor the reuse path returned
        // above.
        if (previous != null) {
            previous.recycleResource();
        }

        //Take the target size from the target when the request has none.
        fillTargetSize(target, imageRequest);


        // Attached before loading starts, so a later into() on the same target sees this request
        // as the previous one.
        target.setRequest(imageRequest);

        TargetCallbackWrapper callbackWrapper = new TargetCallbackWrapper(imageRequest.isCallbackInMainThread(), target, listeners);
        loadRequest(imageRequest, callbackWrapper);
    }

    private void loadRequest(ImageRequest request, CallbackWrapper callbackWrapper) {
        if (!ImageRequest.checkRequestValid(request)) {
            // An invalid request fails with code 103 and never reaches TaskManager.
            callbackWrapper.onFailure(request, new ImageProviderException(103));
            return;
        }

        TaskManager.getInstance().prepareRequest(request);

        FinalBitmap fb = FinalBitmap.create(TaskManager.getInstance().getBitmapProcess());
        fb.loadBitmap(request, callbackWrapper);
    }

    private void fillTargetSize(Target target, ImageRequest imageRequest) {
        // Only 0 means unset. For example, a request of 0x300 on a 200x150 target becomes 200x300.
        if (imageRequest.getTargetWidth() == 0) {
            imageRequest.setTargetWidth(target.getWidth());
        }

        if (imageRequest.getTargetHeight() == 0) {
            imageRequest.setTargetHeight(target.getHeight());
        }
    }

    private boolean canReuseResource(ImageRequest request, ImageRequest previous) {
        return request.isCacheInMemory() && previous != null && previous.isComplete();
    }

    private boolean canSkipSameRequest(ImageRequest request, ImageRequest previous) {
        return request.isIgnoreSameRequest() && previous != null && previous.isComplete();
    }

    private void showPlaceHolder(ImageRequest request, Target target) {
        if (request.isSetPlaceHolder()) {
            target.onLoadCleared(request, request.getPlaceHolder());
        }
    }
}
