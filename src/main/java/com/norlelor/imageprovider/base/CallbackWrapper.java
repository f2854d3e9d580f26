/*
 * Turns each outcome call into a CallbackRun and hands it to an executor chosen once in the
 * constructor: the main-thread executor or a direct one. When the task runs, it calls the matching
 * abstract handle method. onError is tagged CANCEL, and that tag goes to handleError.
 */
package com.norlelor.imageprovider.base;

import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.task.RunExecutors;

import java.util.concurrent.Executor;

public abstract class CallbackWrapper {

	private final Executor callbackExecutor;
	
	/**
	 * The executor is fixed here and used for every later callback from this wrapper.
	 */
	public CallbackWrapper(boolean isMainThread) {
		if (isMainThread) {
			callbackExecutor = RunExecutors.mainThreadExecutor();
		} else {
			callbackExecutor = RunExecutors.directExecutor();
		}
	}

	public void onSuccess(final ImageRequest request, final BitmapResult result) {
		callbackExecutor.execute(new CallbackRun(RunType.SUCCESS, request, result, null));
	}

	public void onFailure(final ImageRequest request, final Exception exception) {
		callbackExecutor.execute(new CallbackRun(RunType.FAIL, request, null, exception));
	}

	public void onError(final ImageRequest request, final ImageProviderException exception) {
		callbackExecutor.execute(new CallbackRun(RunType.CANCEL, request, null, exception));
	}
	
	abstract void handleSuccess(final ImageRequest request, final BitmapResult result);
	
	abstract void handleFailure(final ImageRequest request, final Exception exception);
	
	abstract void handleError(final ImageRequest request, final Exception exception);
	
	enum RunType {
		SUCCESS,
		FAIL,
		CANCEL
	}
	
	/**
	 * An inner, non-static class, so run() calls the handle methods of the wrapper that created
	 * it.
	 */
	class CallbackRun implements Runnable {

		final ImageRequest request;

		final BitmapResult result;
		
		final Exception exception;

		final RunType type;
		
		CallbackRun(RunType type, ImageRequest request, BitmapResult result, Exception exception) {
			this.type = type;
			this.request = request;
			this.result = result;
			this.exception = exception;
		}

		@Override
		public void run() {
			switch (type) {
			case SUCCESS:
				handleSuccess(request, result);
				break;
			case FAIL:
				handleFailure(request, exception);
				break;
			case CANCEL:
				handleError(request, exception);
				break;
			}
		}
	}

}
