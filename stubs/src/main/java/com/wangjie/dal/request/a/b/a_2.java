/*
 * Stand-in for XRequest (com.wangjie.dal.request, not served): one request. Built by chained calls
 * (c() GET, d() POST, b(key, value) a parameter, a(name, value) a header, c(key, flag) a flag the
 * interceptors read, a(long) timeout in seconds, a(int) retries, a(time, unit) how long an equal
 * answer is kept and reused), then a(Class) runs it as an Observable: the request interceptors
 * run, the request goes out over OkHttp, the raw bytes pass the origin-response interceptors, Gson
 * parses them into the class and the response interceptors see the result.
 */
package com.wangjie.dal.request.a.b;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    private final String url;
    private boolean post;
    private TreeMap<String, String> params = new TreeMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Boolean> flags = new HashMap<>();
    private long timeoutSeconds = 15;
    private int retries;
    private long cacheMillis;

    public a_2(String url) {
        this.url = url;
    }

    /** The address. */
    public String a() {
        return url;
    }

    /** GET. */
    public a_2 c() {
        post = false;
        return this;
    }

    /** POST (form). */
    public a_2 d() {
        post = true;
        return this;
    }

    /** Adds a parameter; a null value is left out. */
    public a_2 b(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /** The parameters (sorted by name). */
    public TreeMap<String, String> g() {
        return params;
    }

    /** Replaces the parameters. */
    public a_2 a(TreeMap<String, String> params) {
        this.params = params == null ? new TreeMap<>() : params;
        return this;
    }

    /** Adds a header. */
    public a_2 a(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Sets a flag for the interceptors. */
    public a_2 c(String key, boolean value) {
        flags.put(key, value);
        return this;
    }

    /** Reads a flag. */
    public boolean a(String key, boolean defValue) {
        Boolean v = flags.get(key);
        return v == null ? defValue : v;
    }

    /** Timeout in seconds. */
    public a_2 a(long seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    /** Retries after a failure. */
    public a_2 a(int retries) {
        this.retries = retries;
        return this;
    }

    /** How long an equal request's answer is reused. */
    public a_2 a(long time, TimeUnit unit) {
        cacheMillis = unit.toMillis(time);
        return this;
    }

    /** Runs the request when subscribed, giving the parsed answer. */
    public <T> Observable<T> a(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(execute(type));
                emitter.onComplete();
            } catch (Throwable t) {
                // a request disposed on its way ends quietly, as the app's own request layer
                emitter.tryOnError(t);
            }
        }).retry(retries);
    }

    @SuppressWarnings("unchecked")
    <T> T execute(Class<T> type) throws Throwable {
        com.wangjie.dal.request.a_2 settings = com.wangjie.dal.request.a_2.a();
        for (com.wangjie.dal.request.a.a.b interceptor : settings.requestInterceptors) {
            interceptor.onRequestIntercept(this);
        }
        String key = (post ? "POST " : "GET ") + url + params;
        Object[] cached = cacheMillis > 0 ? CACHE.get(key) : null;
        if (cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheMillis && type.isInstance(cached[1])) {
            return (T) cached[1];
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
            builder.url(u.build());
        }
        OkHttpClient client = CLIENT.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        byte[] bytes;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code() + " " + url);
            }
            bytes = response.body().bytes();
        }
        for (com.wangjie.dal.request.a.a.a_2 interceptor : settings.originResponseInterceptors) {
            bytes = interceptor.onOriginResponseIntercept(this, bytes);
        }
        T result = GSON.fromJson(new String(bytes, "UTF-8"), type);
        if (result == null) {
            throw new java.io.IOException("empty answer " + url);
        }
        for (com.wangjie.dal.request.a.a.c interceptor : settings.responseInterceptors) {
            interceptor.onResponseIntercept(this, result);
        }
        if (cacheMillis > 0) {
            CACHE.put(key, new Object[]{System.currentTimeMillis(), result});
        }
        return result;
    }
}
