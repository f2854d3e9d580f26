/*
 * Base callback for HttpClient requests: the raw body arrives through onResponse, the parsed value
 * through onSuccess, and failures through onError.
 */
package com.dalsaria.net.callback;

public abstract class HttpCallback<T> {

	public static HttpCallback DEFAULT = new EmptyHttpCallback();

	public abstract void onError(Exception exception);

	public abstract void onSuccess(T response);

	public abstract void onResponse(String response);

	public static void prepare() {
	}

	public static void finish() {
	}

}
