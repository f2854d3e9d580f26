/*
 * OkHttp callback for one GET attempt. A readable body is logged and posted to the main thread
 * through SuccessNotifier. A failed call, or an exception while reading the body, goes to
 * HttpClient.retryGet, which either resends the request or reports onError.
 */
package com.dalsaria.net.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.util.Log;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.parser.ResponseParser;

import java.io.IOException;

final class GetResponseCallback implements Callback {

	private HttpClient httpClient;
	private HttpCallback callback;
	private ResponseParser parser;
	/**
	 * Unstripped URL given to doGet; retryGet checks it against the blacklist.
	 */
	private String originalUrl;
	private int retryCount;
	/**
	 * Space-stripped URL that was actually requested; retries resend this one.
	 */
	private String cleanedUrl;
	private Object tag;

	GetResponseCallback(HttpClient httpClient, HttpCallback callback,
			ResponseParser parser, String originalUrl, int retryCount,
			String cleanedUrl, Object tag) {
		this.httpClient = httpClient;
		this.callback = callback;
		this.parser = parser;
		this.originalUrl = originalUrl;
		this.retryCount = retryCount;
		this.cleanedUrl = cleanedUrl;
		this.tag = tag;
	}

	@Override
	public final void onResponse(Call call, Response response) {
		// The HTTP status is not checked, so any response whose body can be read counts as a
		// success.
		try {
			String body = response.body().string();
			Log.i("http", "get response=" + body);
			httpClient.mainHandler.post(new SuccessNotifier(httpClient,
					callback, body,parser));
		} catch (final Exception e) {
			httpClient.retryGet(originalUrl, retryCount, callback, cleanedUrl,
					tag, parser, call, e);
		}
	}

	@Override
	public final void onFailure(Call call, final IOException exception) {
		httpClient.retryGet(originalUrl, retryCount, callback, cleanedUrl, tag,
				parser, call, exception);
	}

}
