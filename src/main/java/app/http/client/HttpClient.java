/*
 * Sends GET and form POST requests through one shared OkHttp client and reports each outcome to an
 * HttpCallback on the Android main thread. The static get, post and request methods reach the
 * singleton's requesters, which build the final URL and start doGet or doPost with attempt count
 * 1. A network error, a status other than 200 or a failed body read leads to one more attempt,
 * against the URL with originalHost swapped for replacementHost. A second failure goes to
 * notifyFailure. A successful body is parsed by the ResponseParser on OkHttp's thread, and only
 * then are the callback methods posted.
 */
package app.http.client;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.http.callback.HttpCallback;
import app.http.parser.ResponseParser;
import app.http.util.SslContexts;
import app.http.util.UrlBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HttpClient {

    public static volatile HttpClient instance = null;

    /**
     * Double-checked locking: instance is assigned only after init() returns, so the unlocked
     * check skips creation only once that setup has finished.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    HttpClient created = new HttpClient();
                    // the hosts that a failed request is retried on
                    app.net.ApiRequests.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every request; cancel scans this client's dispatcher for tagged calls.
     */
    public OkHttpClient client;
    /**
     * Bound to the main looper, so onFailure, onComplete, onResponse and onSuccess all run on the
     * UI thread.
     */
    public Handler mainHandler;
    public class GetRequester {
        /**
         * Merges params into the URL with UrlBuilder.build and starts the first attempt, count 1.
         */
        public <T> void get(final String url, Map<String, String> params, HttpCallback callback, ResponseParser<T> parser, Object tag) {
            String trueUrl = UrlBuilder.build(url, params);
            doGetOn(HttpClient.this, callback, trueUrl, tag, parser, 1);
        }

    }

    public GetRequester getRequester = new GetRequester();

    public GetRequester getGetRequester() {
        return getRequester;
    }

    /**
     * 发起 post 请求,表单中含 md5 键时用其值重新生成 url
     */
    public class PostRequester {
        /**
         * url 接口地址
         * map 放入服务器接收的Key和Value
         * callback 请求成功或者失败的回调接口
         */
        public <T> void post(String url, Map<String, String> map, HttpCallback callback, ResponseParser<T> parser, Object tag) {

               FormBody.Builder builder = new FormBody.Builder();
            // A null map is iterated as an empty key set, so no md5 rewrite happens, and doPost
            // later substitutes its own empty map.
            for (String key : map != null ? map.keySet() : new HashMap<String, String>().keySet()) {
                builder.add(key, map.get(key));
                // The md5 entry stays in the map handed to doPost, so it is sent in the form as
                // well as used to rebuild the URL.
                if (key.equals("md5")){
                    url = UrlBuilder.buildWithMd5(url, map.get(key));
                }
            }
            doPostOn(HttpClient.this, callback, url, map, tag, parser, 1);
        }

    }

    public PostRequester postRequester = new PostRequester();

    public PostRequester getPostRequester() {
        return postRequester;
    }

    /**
     * Sets a 5-second read timeout and a 10-second connect timeout and uses the socket factory of
     * the SSLContext from SslContexts. The handler targets the main looper whichever thread
     * constructs the instance.
     */
    public HttpClient() {

        SSLContext sslContext = SslContexts.createSslContext();
        client = new OkHttpClient()
                .newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory())
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Builds and enqueues one GET attempt; retryCount is 1 for the first try and 2 for the retry,
     * and retryGet uses it to stop after the second.
     */
    public final <T> void doGet(final HttpCallback callback, final String url, final Object tag, final ResponseParser<T> parser, int retryCount) {
        // A null callback becomes EMPTY_CALLBACK, so later code can call methods on it
        // unconditionally.
        final HttpCallback finalCallback = callback == null ? HttpCallback.EMPTY_CALLBACK : callback;

        // Every space is removed from the request URL. destHost below comes from the unstripped
        // url, but the retry passes through this line again.
        final String fixedUrl = url.replace(" ", "");
        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_get_url======>" + fixedUrl);
        Request.Builder builder = new Request.Builder()
                .url(fixedUrl);

        // The tag is attached only when non-null; cancel matches against it with equals.
        if (tag != null) {
            builder.tag(tag);
        }

        Request request = builder.build();
        // onRequest runs on the calling thread before the call is queued, unlike the other
        // callback methods.
        finalCallback.onRequest(request);

        String sourceHost = originalHost;
        final String destHost;
        // With no replacement host the retry reuses the same URL; otherwise String.replace swaps
        // every occurrence of originalHost in url.
        if (TextUtils.isEmpty(replacementHost)) {

            destHost = url;
        } else {

            destHost = url.replace(originalHost, replacementHost);
        }



        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retryGet(url, retryCount, finalCallback, destHost, tag, parser, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; a 204, for example, is retried like an error.
                if (response != null && response.code() == 200) {

                    try {
                        // An exception from string() triggers a retry, but parser errors do not,
                        // because parseAndNotify catches and reports those itself.
                        String responseContent = response.body().string();
                        parseAndNotifyOn(HttpClient.this, responseContent, finalCallback, parser);
                    } catch (Exception e) {

                        retryGet(url, retryCount, finalCallback, destHost, tag, parser, call, e);
                    }
                } else {
                    final String msg = response != null ? "ResponseCode --> " + response.code() : "Response Null";
                    Exception e = new Exception(msg);
                    if (response != null) {
                        // Closing the unread response releases its connection before the retry
                        // starts.
                        response.close();
                    }

                    retryGet(url, retryCount, finalCallback, destHost, tag, parser, call, e);
                }
            }
        });
    }

    /**
     * post发起请求执行函数
     *
     * @param callback    请求回调接口
     * @param url         接口的URL地址
     * @param formInMap   post请求的数据(键值对)
     * @param tag         用于标记请求的TAG，可用于取消请求
     * @param parser      返回数据的解析器
     * @param retryCount  当前的请求次数
     */
    public final <T> void doPost(final HttpCallback callback, final String url , Map<String, String> formInMap, final Object tag, final ResponseParser<T> parser, int retryCount) {

        // An empty or null url returns without calling any callback method, so the caller gets
        // neither onFailure nor onComplete.
        if (TextUtils.isEmpty(url)) {

            return;
        }

        final HttpCallback finalCallback = callback == null ? HttpCallback.EMPTY_CALLBACK : callback;
        // A null form becomes an empty map, so an empty body is posted and the retry reuses that
        // same map.
        final Map<String, String> formMap = formInMap != null ? formInMap : new HashMap<String, String>();

        FormBody.Builder builder = new FormBody.Builder();
        for (String key : formMap.keySet()) {
            final String value = formMap.get(key);
            // Spaces are stripped from values, not keys; for example "a b" is sent as "ab".
            final String value1 = value.replace(" ", "");
            builder.add(key, value1);
        }

        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_post_url======>" + url);
        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder
                .url(url)
                .post(formBody);

        if (tag != null) {
            requestBuilder.tag(tag);
        }
        Request request = requestBuilder.build();

        finalCallback.onRequest(request);

        String sourceHost = originalHost;
        final String destHost;
        // Same host swap as doGet: the retry posts the same formMap to url with originalHost
        // replaced.
        if (TextUtils.isEmpty(replacementHost)) {

            destHost = url;
        } else {

            destHost = url.replace(originalHost, replacementHost);
        }


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retryPost(url, retryCount, finalCallback, destHost, tag, formMap, parser, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success and retry rules match doGet; the body is also logged before parsing.
                if (response != null && response.code() == 200) {
                    try {
                        String responseContent = response.body().string();
                        Log.i("http", "post response=" + responseContent);
                        parseAndNotifyOn(HttpClient.this, responseContent, finalCallback, parser);

                    } catch (Exception e) {
                        retryPost(url, retryCount, finalCallback, destHost, tag, formMap, parser, call, e);
                    }
                } else {
                    final String msg = response != null ? "ResponseCode --> " + response.code() : "Response Null";
                    Exception e = new Exception(msg);
                    if (response != null) {
                        response.close();
                    }
                    retryPost(url, retryCount, finalCallback, destHost, tag, formMap, parser, call, e);
                }
            }
        });

    }


    /***
     * Retry Get request once against destHost, otherwise report the failure.
     */
    public <T> void retryGet(final String url, int retryCount, final HttpCallback callback, String destHost, Object tag, ResponseParser<T> parser, Call call, Exception e) {
        // Starting from 1, the first failure raises the count to 2 and re-sends to destHost; the
        // second raises it to 3 and reports the error, so the request is tried at most twice.
        retryCount += 1;
        if (retryCount == 2) {
            doGet(callback, destHost, tag, parser, retryCount);
        } else {
            notifyFailure(call, e, callback);
        }
    }

    /***
     * Retry Post request once against destHost, otherwise report the failure.
     */
    public <T> void retryPost(final String url, int retryCount, final HttpCallback callback, String destHost, Object tag, Map<String, String> formMap, ResponseParser<T> parser, Call call, Exception e) {
        // Same counting as retryGet; the retry resends formMap through doPost.
        retryCount += 1;
        if (retryCount == 2) {
            doPost(callback, destHost, formMap, tag, parser, retryCount);
        } else {
            notifyFailure(call, e, callback);
        }
    }

    /**
     * Posts onFailure and then onComplete to the main thread; call is null when the parser failed.
     */
    public final void notifyFailure(final Call call, final Exception e, final HttpCallback callback) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {

                callback.onFailure(call, e);
                callback.onComplete();
            }
        });
    }


    /**
     * post 请求,使用该函数
     *
     * @param url
     * @param formInMap
     * @param callback
     * @param parser
     * @param tag
     */
    public static <T> void post(final String url, Map<String, String> formInMap, final HttpCallback callback, ResponseParser<T> parser, Object tag) {

        getInstance().getPostRequester().post(url, formInMap, callback, parser, tag);
    }

    /***
     * get 请求使用次函数
     *
     * @param url         请求的URL地址
     * @param map         期望传入的参数信息
     * @param callback    请求回调的接口
     * @param parser      返回数据的解析器
     * @param tag_class   用于标记请求的TAG，可用于取消请求
     */
    public static <T> void get(String url, Map<String, String> map, HttpCallback callback, ResponseParser<T> parser, Object tag_class) {

        getInstance().getGetRequester().get(url, map, callback, parser, tag_class);
    }

    /**
     * 根据请求的类型(post or get)发起请求
     *
     * @param type        请求的类型 (8194: Get, 8193: Post).
     * @param url         请求的URL地址.
     * @param map         期望传入的参数信息.
     * @param callback    请求回调的接口.
     * @param parser      返回数据的解析器.
     * @param tag_class   用于标记请求的TAG，可用于取消请求
     */
    public static <T> void request(int type, String url, Map<String, String> map, HttpCallback callback, ResponseParser<T> parser, Object tag_class) {
        // Any other type code is ignored, and no callback method is invoked.
        switch (type) {
            case 8194:
                get(url, map, callback, parser, tag_class);
                break;
            case 8193:
                post(url, map, callback, parser, tag_class);
                break;
        }

    }

    public static void cancelByTag(Object tag) {
        HttpClient.getInstance().cancel(tag);
    }


    public static void setOriginalHost(String originalHost) {
        HttpClient.originalHost = originalHost;
    }

    public static void setReplacementHost(String replacementHost) {
        HttpClient.replacementHost = replacementHost;
    }

    /**
     * Both values are static and read when doGet or doPost computes destHost, so a change affects
     * only requests started afterwards.
     */
    public static void setHosts(String originalHost, String replacementHost) {
        setOriginalHost(originalHost);
        setReplacementHost(replacementHost);
    }

    public static String originalHost;
    public static String replacementHost;

    /**
     * 使用 parser 解析服务器返回的字符串,并在主线程回调结果
     *
     * @param jsonStr   接收到服务器返回的原始字符串
     * @param callback  请求回调的接口
     * @param parser    返回数据的解析器
     */
    public final <T> void parseAndNotify(final String jsonStr, final HttpCallback callback, final ResponseParser<T> parser) {
        try {
            // parse runs on the OkHttp thread; only the callback methods are posted to the main
            // thread.
            final T result = parser.parse(jsonStr);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On the main thread the order is onResponse with the raw text, then
                    // onComplete, then onSuccess with the parsed value.
                    callback.onResponse(jsonStr);
                    callback.onComplete();
                    callback.onSuccess(result);
                }
            });
        } catch (Exception e) {
            // Parser exceptions go straight to onFailure with a null Call and are never retried.
            notifyFailure(null, e, callback);
        }
    }

    /**
     * Matches each request tag with equals in both the queued and the running calls; a null tag
     * returns at once, and calls sent without a tag never match.
     */
    public final void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (client.dispatcher().getClass()) {

            for (Call call : client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Static forwarders to the instance methods of the given client.
     */
    public static <T> void parseAndNotifyOn(HttpClient httpClient, String str, HttpCallback callback, ResponseParser<T> parser) {
        httpClient.parseAndNotify(str, callback, parser);
    }

    public static <T> void doGetOn(HttpClient httpClient, HttpCallback callback, String url, Object tag, ResponseParser<T> parser, int times) {
        httpClient.doGet(callback, url, tag, parser, times);
    }

    public static <T> void doPostOn(HttpClient httpClient, HttpCallback callback, String url, Map<String, String> params, Object tag, ResponseParser<T> parser, int times) {
        httpClient.doPost(callback, url, params, tag, parser, times);
    }
}
