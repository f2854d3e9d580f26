/*
 * OkHttp callback for one POST attempt. A readable body is logged and posted to the main thread
 * through SuccessNotifier. A failed call, or an exception while reading the body, goes to
 * HttpClient.retryPost with the same parameter map, which resends the request or reports onError.
 */
package com.dalsaria.net.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.util.Log;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.parser.ResponseParser;

import java.io.IOException;
import java.util.Map;

final class PostResponseCallback implements Callback {

	private HttpClient httpClient;
	private HttpCallback callback;
	private ResponseParser parser;
	/**
	 * doPost passes the same URL for this field and for cleanedUrl, so the blacklist check and any
	 * retry both use it.
	 */
	private String originalUrl;
	private int retryCount;
	private String cleanedUrl;
	/**
	 * Form parameters, kept so that a retry sends identical values.
	 */
	private Map params;
	private Object tag;

	PostResponseCallback(HttpClient httpClient, HttpCallback callback,
			ResponseParser parser, String originalUrl, int retryCount,
			String cleanedUrl, Object tag, Map params) {
		this.httpClient = httpClient;
		this.callback = callback;
		this.parser = parser;
		this.originalUrl = originalUrl;
		this.retryCount = retryCount;
		this.cleanedUrl = cleanedUrl;
		this.tag = tag;
		this.params = params;
	}

	@Override
	public final void onResponse(Call call, Response response) {
		// The status code is not checked, so any response whose body can be read is delivered as a
		// success.
		try {
			String body = response.body().string();
			Log.i("http", "post response=" + body);
			httpClient.mainHandler.post(new SuccessNotifier(httpClient,
					callback, body,parser));
		} catch (Exception e) {
			httpClient.retryPost(originalUrl, retryCount, callback, cleanedUrl,
					tag, params, parser, call, e);
		}
	}

	@Override
	public final void onFailure(Call call, IOException exception) {
		httpClient.retryPost(originalUrl, retryCount, callback, cleanedUrl,
				tag, params, parser, call, exception);
	}

}
