/*
 * Adapts CallbackWrapper to an IImageCallbackV2 listener: it passes only the bitmap out of a
 * success result and gives errors to the listener as ImageProviderException.
 */
package com.norlelor.imageprovider.base;

import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.internal.BitmapResult;

public class ImageCallbackWrapper extends CallbackWrapper {

	private IImageCallbackV2 callback;

	public ImageCallbackWrapper(boolean isMainThread, IImageCallbackV2 callback) {
		super(isMainThread);
		this.callback = callback;
	}

	/**
	 * With a null callback, the result is dropped. Otherwise result must be non-null.
	 */
	@Override
	void handleSuccess(ImageRequest request, BitmapResult result) {
		if (callback != null) {
			callback.onSuccess(request, result.getBitmap());
		}
	}

	@Override
	void handleFailure(ImageRequest request, Exception exception) {
		if (callback != null) {
			callback.onFailure(request, exception);
		}
	}

	@Override
	void handleError(ImageRequest request, Exception exception) {
		if (callback != null) {
			callback.onError(request, toProviderException(exception));
		}
	}

	/**
	 * Wraps only when needed, so an ImageProviderException passes through as the same object.
	 */
	private ImageProviderException toProviderException(Exception e){
		ImageProviderException ipException = e instanceof ImageProviderException ?
				(ImageProviderException)e : new ImageProviderException(e);

		return ipException;
	}
}
