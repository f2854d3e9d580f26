/*
 * Runnable that HttpClient.notifyError posts to the main-looper handler, so onError is delivered
 * on the main thread and is followed by HttpCallback.finish.
 */
package com.dalsaria.net.http;

import okhttp3.Call;

import com.dalsaria.net.callback.HttpCallback;

final class ErrorNotifier implements Runnable {

	private HttpCallback callback;
	private Call call;
	private Exception error;

	ErrorNotifier(HttpClient httpClient, HttpCallback callback, Call call,
			Exception error) {
		this.callback = callback;
		this.call = call;
		this.error = error;
	}

	@Override
	public final void run() {
		callback.onError(error);
		HttpCallback.finish();
	}

}
