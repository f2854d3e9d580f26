/*
 * Process-wide HTTP client built on one OkHttpClient with 20-second connect and read timeouts.
 * request picks GET (8194) or POST (8193): GET parameters are appended to the URL before doGet,
 * and POST goes through ParamsDispatcher into doPost. Each attempt is enqueued with a response
 * callback that calls retryGet or retryPost on failure, which allows up to three attempts before
 * notifyError. Results are posted to mainHandler, so HttpCallback methods run on the main looper.
 * Tagged requests can be cancelled together with cancelRequests.
 */
package com.dalsaria.net.http;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.parser.ResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// 单例，不需要每次都new一个实例，通过Tag来区分取消哪个请求
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HttpClient {

	private GetDispatcher getHandler = new GetDispatcher(this);
	private ParamsDispatcher postHandler = new ParamsDispatcher(this);
	private OkHttpClient okHttpClient;
	/**
	 * Main-looper handler; SuccessNotifier and ErrorNotifier are posted here from OkHttp's
	 * callback threads.
	 */
	Handler mainHandler;

	private static volatile HttpClient instance;

	private HttpClient() {
		okHttpClient = new OkHttpClient().newBuilder().readTimeout(20, TimeUnit.SECONDS)
				.connectTimeout(20, TimeUnit.SECONDS)
				.hostnameVerifier(new RejectAllHostnameVerifier(this)).build();

		mainHandler = new Handler(Looper.getMainLooper());
	}

	private static HttpClient getInstance() {
		if (instance == null) {
			synchronized (HttpClient.class) {
				if (instance == null)
					instance = new HttpClient();
			}
		}
		return instance;
	}

	public static <T> void request(int requestMethod, String requestUrl,
			Map<String, String> params, HttpCallback<?> callback,
			ResponseParser<T> resultParser, final Object tag) {
		// Any other method value matches no case, and nothing is sent.
		switch (requestMethod) {
		case 8194: // GET
			GetDispatcher dispatcher = getInstance().getHandler;
			String url;
			boolean param;
			StringBuilder builder;
			// If the URL already has a query, the parameters continue it with & instead of
			// starting a new one with ?.
			param = requestUrl.contains("?");
			url = requestUrl + (param ? "&" : "?");
			builder = new StringBuilder().append(url);
			// Each entry adds key=value&, except md5, whose value is appended bare; the map's
			// iteration order decides the order of the parameters.
			if (params != null && !params.isEmpty()) {
				for (String key : params.keySet()) {
					if (key.equals("md5"))
						builder.append(params.get(key) + "&");
					else
						builder.append(key + "=" + params.get(key) + "&");
				}
			}
			url = builder.deleteCharAt(builder.length() - 1).toString();
			dispatcher.httpClient.doGet(callback, url, tag, resultParser, 1);
			break;
		case 8193: // POST
			getInstance().postHandler.buildGetUrl(requestUrl, params, callback,
					resultParser, tag);
			break;
		}
	}

	private <T> void doGet(HttpCallback callback, String url,
			final Object tag, ResponseParser<T> resultParser,
			final int retryCount) {
		final HttpCallback _callback;
		// A null callback is replaced by the no-op DEFAULT, so the notifiers can call it without
		// checks.
		if (callback == null)
			_callback = HttpCallback.DEFAULT;
		else
			_callback = callback;
		// 去除url中的空格
		final String originalUrl;
		// The stripped URL is the one requested and resent on retry; the unstripped url is passed
		// along for the blacklist check.
		originalUrl = url.replace(" ", "");
		Log.i("http", "get url=" + originalUrl);
		Request.Builder request = new Request.Builder().url(originalUrl);
		if (tag != null)
			request.tag(tag);
		Request okRequest = request.build();

		HttpCallback.prepare();
		originalUrl.replace("search-a.example", "search-b.example");
		okHttpClient.newCall(okRequest).enqueue(new GetResponseCallback(this, _callback,
				resultParser, url, retryCount, originalUrl, tag));
	}

	<T> void doPost(HttpCallback callback, String url,
			Map<String, String> params, final Object tag,
			ResponseParser<T> resultParser, final int retryCount) {
		// An empty or null URL returns without notifying the callback at all.
		if (TextUtils.isEmpty(url))
			return;
		// 回调
		final HttpCallback _callback;
		// 回调是否为空
		_callback = callback != null ? callback : HttpCallback.DEFAULT;
		// 请求的参数
		final Map<String, String> requestParams;
		// Null parameters give an empty form body; the same map is kept for any retry.
		requestParams = params == null ? new HashMap<String, String>() : params;
		// 初始化post参数
		final FormBody.Builder postParams = new FormBody.Builder();
		String key, value;
		for (Iterator<String> i = requestParams.keySet().iterator(); i
				.hasNext();) {
			key = i.next();
			// Spaces are removed from every value; a null value in the map makes replace throw
			// before anything is sent.
			value = requestParams.get(key).replace(" ", "");
			postParams.add(key, value);
		}

		// 日志
		Log.i("http", "post url=" + url);
		// 请求体
		final RequestBody body;
		body = postParams.build();
		// 请求
		final Request.Builder request = new Request.Builder();
		request.url(url).method("POST", body);

		if (tag != null)
			request.tag(tag);

		final Request okRequest;
		okRequest = request.build();

		HttpCallback.prepare();

		url.replace("search-a.example", "search-b.example");

		okHttpClient.newCall(okRequest).enqueue(new PostResponseCallback(this, _callback,
				resultParser, url, retryCount, url, tag, requestParams));
	}

	// 重试get
	public final <T> void retryGet(String url, int retryCount,
			HttpCallback callBack, String finalUrl, final Object tag,
			ResponseParser<T> resultParser, Call call, Exception exception) {
		// retryCount is the number of the attempt that just failed: 1 leads to attempt 2, 2 leads
		// to attempt 3, and 3 or more leads to notifyError, so a request is tried at most three
		// times. A blacklisted URL is reported at once, without retrying.
		if (isBlacklistedUrl(url)) {
			notifyError(call, exception, callBack);
			return;
		} else if (retryCount + 1 == 2) {
			doGet(callBack, finalUrl, tag, resultParser, retryCount + 1);
		} else if (retryCount + 1 == 3) {
			doGet(callBack, finalUrl, tag, resultParser, retryCount + 1);
		} else {
			notifyError(call, exception, callBack);
		}
	}

	// 重试post
	public final <T> void retryPost(String url, int retryCount,
			HttpCallback callBack, String finalUrl, final Object tag,
			Map<String, String> params, ResponseParser<T> resultParser,
			Call call, Exception exception) {
		// Counts attempts as retryGet does and resends the same form parameters.
		if (isBlacklistedUrl(url)) {
			notifyError(call, exception, callBack);
			return;
		} else if (retryCount + 1 == 2) {
			doPost(callBack, finalUrl, params, tag, resultParser,
					retryCount + 1);
		} else if (retryCount + 1 == 3) {
			doPost(callBack, finalUrl, params, tag, resultParser,
					retryCount + 1);
		} else {
			notifyError(call, exception, callBack);
		}
	}

	/**
	 * Reports true if url contains any entry of the comma-separated list; the trailing comma adds
	 * no empty entry, because split drops trailing empty strings.
	 */
	private static boolean isBlacklistedUrl(String url) {
		String blackListUrlStr = "http://download.example/apinew/update.php,";
		String[] blackListUrls = blackListUrlStr.split(",");
		for (int i = 0; i < blackListUrls.length; i++) {
			if (url.contains(blackListUrls[i]))
				return true;
		}
		return false;

	}

	final void notifyError(Call call, Exception exception,
			HttpCallback callback) {
		// Posted rather than called directly, so onError runs on the main looper just as onSuccess
		// does.
		mainHandler.post(new ErrorNotifier(this, callback, call, exception));
	}

	// cancelRequest
	public static void cancelRequests(final Object tag) {
		HttpClient http = getInstance();
		if (tag == null)
			return;
		synchronized (http.okHttpClient.dispatcher().getClass()) {
			// Both queued and running calls are scanned, so a request is cancelled whether or not
			// it has started; tags are matched with equals.
			for (final Call call : http.okHttpClient.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}

			for (final Call call : http.okHttpClient.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
				}
			}
		}
	}

}
