/*
 * No-op callback used as HttpCallback.DEFAULT when a request is made without a callback, so every
 * event is dropped.
 */
package com.dalsaria.net.callback;

// 不做任何实现的Callback
final class EmptyHttpCallback extends HttpCallback {

	@Override
	public final void onError(Exception exception) {
	}

	@Override
	public final void onResponse(String response) {
	}

	@Override
	public final void onSuccess(Object response) {
	}

}
