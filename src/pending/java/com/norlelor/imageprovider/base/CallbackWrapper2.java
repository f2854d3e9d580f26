/*
 * Delivers outcomes to an IImageCallbackV2 through an executor chosen at construction, without
 * subclassing CallbackWrapper. On success it can first store the result as a tag on a weakly held
 * view, but only when view caching was requested and Utils.shouldInJavaHeap is true. It then posts
 * the bitmap to the callback. A null callback releases the result at once.
 */
package com.norlelor.imageprovider.base;

import android.graphics.Bitmap;
import android.view.View;

import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.task.RunExecutors;
import com.norlelor.imageprovider.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class CallbackWrapper2 {

	private final Executor executor;
	private final IImageCallbackV2 callback;
	/**
	 * Held weakly so that a pending load does not keep the view alive; getView returns null once
	 * the view is collected.
	 */
	private final WeakReference<View> viewRef;
	private final boolean shouldCacheToView;

	public CallbackWrapper2(IImageCallbackV2 callback, View view, boolean isMainThread, boolean shouldCacheToView) {
		this.callback = callback;
		this.viewRef = view == null ? null : new WeakReference<View>(view);
		this.shouldCacheToView = shouldCacheToView;
		
		if (isMainThread) {
			executor = RunExecutors.mainThreadExecutor();
		} else {
			executor = RunExecutors.directExecutor();
		}
	}

	private View getView() {
		return viewRef != null ? viewRef.get() : null;
	}
	
	public void onSuccess(final ImageRequest request, BitmapResult result) {
		// nobody to deliver to, so release the result right away
		if (callback == null) {
			result.release();
			return;
		}

		// Runs on the calling thread before the callback is posted, so the tag is already set when
		// onSuccess is delivered.
		cacheResultToView(result);
		
		final Bitmap bitmap = result.getBitmap();

		executor.execute(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(request, bitmap);
			}
		});
	}
	
	public void onFailure(final ImageRequest request, final Exception exception) {
		// The null check sits inside the task, so a null callback still schedules an empty task.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFailure(request, exception);
				}
			}
		});
	}
	
	public void onError(final ImageRequest request, final ImageProviderException e) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onError(request, e);
				}
			}
		});
	}
	
	private void cacheResultToView(BitmapResult result) {
		if (shouldCacheToView && Utils.shouldInJavaHeap()) {
			View view = getView();
			if (view != null) {
				// Overwrites any result stored on the view earlier under the same tag id.
				view.setTag(ImageUtils.getCacheKeyTagId(), result);
			}
		}
	}

}
