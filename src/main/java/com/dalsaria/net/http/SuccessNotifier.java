/*
 * Delivers a successful body on the main thread: onResponse gets the raw text first, then the
 * parsed value goes to onSuccess. If parsing or onSuccess throws, for example because the parser
 * is null, the error is reposted through notifyError, so one request can see both onResponse and
 * onError.
 */
package com.dalsaria.net.http;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.parser.ResponseParser;

final class SuccessNotifier implements Runnable {

	private HttpClient httpClient;
	private HttpCallback callback;
	private String body;
	private ResponseParser parser;

	SuccessNotifier(HttpClient httpClient, HttpCallback callback, String body,
			ResponseParser parser) {
		this.httpClient = httpClient;
		this.callback = callback;
		this.body = body;
		this.parser = parser;
	}

	@Override
	public final void run() {
		callback.onResponse(body);
		HttpCallback.finish();
		try {
			Object parseObject = parser.parse(body);
			callback.onSuccess(parseObject);
		} catch (Exception e) {
			httpClient.notifyError(null, e, callback);
		}

	}

}
