/*
 * POST front end for HttpClient.request: it adds the md5 parameter to the URL and passes the whole
 * map to doPost as the form body, starting at attempt 1.
 */
package com.dalsaria.net.http;

import okhttp3.FormBody;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.parser.ResponseParser;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class ParamsDispatcher {

	final HttpClient httpClient;

	public ParamsDispatcher(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@SuppressWarnings("unused")
	public final <T> void buildGetUrl(String url, Map<String, String> params,
			HttpCallback callback, ResponseParser<T> resultParser,
			final Object tag) {
		// 遍历key为md5的值，放到接口地址后面
		final FormBody.Builder requestBuilder;
		requestBuilder = new FormBody.Builder();
		String key;
		for (Iterator<String> i = params.keySet().iterator(); i.hasNext();) {
			key = i.next();
			requestBuilder.add(key, params.get(key));
			if (key.equals("md5")) {
				String md5 = params.get(key);
				boolean withParameter = url.contains("?");
				String firstSeparator = withParameter ? "&" : "?";
				StringBuilder urlBuilder = new StringBuilder().append(url)
						.append(firstSeparator);
				url = urlBuilder + "" + URLEncoder.encode(md5);
			}
		}
		httpClient.doPost(callback, url, params, tag, resultParser, 1);
	}

}
