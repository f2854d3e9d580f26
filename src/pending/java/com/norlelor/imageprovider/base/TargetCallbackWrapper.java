/*
 * Delivers outcomes to a Target, with an optional chain of RequestListener objects that can claim
 * each event. Every handler first records the outcome on the request. It then asks the listeners
 * in order, and calls the target only if none of them returns true. A success is turned into a
 * drawable through Transform before anyone sees it.
 */
package com.norlelor.imageprovider.base;

import android.graphics.drawable.Drawable;

import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.logic.RequestListener;
import com.norlelor.imageprovider.logic.TaskManager;
import com.norlelor.imageprovider.target.Target;
import com.norlelor.imageprovider.target.Transform;

import java.util.List;

public class TargetCallbackWrapper extends CallbackWrapper {

	private Target target;
	private List<RequestListener> listeners;

	public TargetCallbackWrapper(boolean isMainThread, Target target, List<RequestListener> listeners) {
		super(isMainThread);
		this.target = target;
		this.listeners = listeners;
	}

	@Override
	void handleSuccess(ImageRequest request, BitmapResult result) {
		request.setComplete(result, target);
		// Transformed once, so every listener and the target get the same drawable.
		Drawable processedDrawable = Transform.transform(TaskManager.getInstance().getContext(), request, result.getBitmap());
		if (listeners != null && !listeners.isEmpty()) {
			boolean notify = true;
			// The first listener that returns true stops the loop; later listeners are not called
			// and the target is skipped.
			for (RequestListener listener : listeners) {
				if (listener.onResourceReady(request, processedDrawable)) {
					notify = false;
					break;
				}

			}
			if (notify) {
				target.onResourceReady(request, processedDrawable);
			}
		} else {
			target.onResourceReady(request, processedDrawable);
		}
	}

	@Override
	void handleFailure(ImageRequest request, Exception exception) {
		request.setFail(exception);
		if (listeners != null && !listeners.isEmpty()) {
			boolean loadFail = true;
			for (RequestListener listener : listeners) {
				if (listener.onLoadFail(request, exception)) {
					loadFail = false;
					break;
				}
			}
			if (loadFail) {
				target.onLoadFail(request, exception);
			}
		} else {
			target.onLoadFail(request, exception);
		}
	}

	@Override
	void handleError(ImageRequest request, Exception exception) {
		// A cancel also marks the request as failed before it goes to onCancel, so callers see the
		// same request state as for a failure.
		request.setFail(exception);
		if (listeners != null && !listeners.isEmpty()) {
			boolean cancel = true;
			for (RequestListener listener : listeners) {
				if (listener.onCancel(request, exception)) {
					cancel = false;
					break;
				}
			}
			if (cancel) {
				target.onCancel(request, exception);
			}
		} else {
			target.onCancel(request, exception);
		}
	}

}
