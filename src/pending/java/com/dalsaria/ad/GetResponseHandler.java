/*
 * Adapts AdHttpClient GET results to RequestCallback: success passes the request URL along with
 * the body, and failure reports code 10002 with the response text; the base handler runs after
 * each.
 */
package com.dalsaria.ad;

import com.dalsaria.ad.callback.RequestCallback;
import com.dalsaria.ad.http.HttpResponseHandler;

final class GetResponseHandler extends HttpResponseHandler {

	private AdHttpManager manager;
	private final RequestCallback callback;
	private final String url;

	GetResponseHandler(AdHttpManager adHttpManager, RequestCallback callback,
			String url) {
		this.callback = callback;
		this.url = url;
	}

	private void notifySuccess(String response) {
		callback.onSuccess(url, response);
		super.onSuccess(response);
	}

	@Override
	public final void onSuccess(Object response) {
		// Expects a String; any other type throws ClassCastException before the callback runs.
		notifySuccess((String) response);
	}

	@Override
	public final void onFailure(Throwable error, int statusCode,
			String responseString) {
		callback.onFail(10002, responseString);
		super.onFailure(error, statusCode, responseString);
	}

}
