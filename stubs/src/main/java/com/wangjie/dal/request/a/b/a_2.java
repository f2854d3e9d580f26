/*
 * Stand-in for XRequest (com.wangjie.dal.request, not served): one request. Built by chained calls
 * (c() GET, d() POST, b(key, value) a parameter, a(name, value) a header, c(key, flag) a flag the
 * interceptors read, a(long) timeout in seconds, a(int) retries, a(time, unit) how long an equal
 * answer is kept and reused), then a(Class) runs it as an Observable: the request interceptors
 * run, the request goes out on OkHttp's own threads (a dispose cancels it), the raw bytes pass the
 * origin-response interceptors, Gson parses them into the class and the response interceptors see
 * the result.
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
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    static {
        // the servers are all on this machine: as many calls at once to it as to any host
        CLIENT.dispatcher().setMaxRequestsPerHost(CLIENT.dispatcher().getMaxRequests());
    }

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

    /**
     * Runs the request when subscribed, giving the parsed answer. The call goes out on OkHttp's own
     * threads and a dispose cancels it: a blocking call on the subscribing thread was cut off when
     * RxJava interrupted that thread (a timer task that a delaySubscription ran it in, disposed
     * while it ran), so a one-shot request failed now and then.
     */
    public <T> Observable<T> a(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                Object[] cached = request(type);
                if (cached[0] == null) {
                    emitter.onNext(type.cast(cached[1]));
                    emitter.onComplete();
                    return;
                }
                Call call = CLIENT.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build().newCall((Request) cached[0]);
                emitter.setCancellable(call::cancel);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call c, java.io.IOException e) {
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onResponse(Call c, Response response) {
                        try (Response r = response) {
                            if (!r.isSuccessful()) {
                                throw new java.io.IOException("HTTP " + r.code() + " " + url);
                            }
                            emitter.onNext(answer(type, r.body().bytes()));
                            emitter.onComplete();
                        } catch (Throwable t) {
                            emitter.tryOnError(t);
                        }
                    }
                });
            } catch (Throwable t) {
                // a request disposed on its way ends quietly, as the app's own request layer
                emitter.tryOnError(t);
            }
        }).retry(retries);
    }

    /** After the request interceptors: {null, answer} for a kept answer, else {the request}. */
    Object[] request(Class<?> type) throws Throwable {
        com.wangjie.dal.request.a_2 settings = com.wangjie.dal.request.a_2.a();
        for (com.wangjie.dal.request.a.a.b interceptor : settings.requestInterceptors) {
            interceptor.onRequestIntercept(this);
        }
        Object[] cached = cacheMillis > 0 ? CACHE.get(key()) : null;
        if (cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheMillis && type.isInstance(cached[1])) {
            return new Object[]{null, cached[1]};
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
        return new Object[]{builder.build()};
    }

    private String key() {
        return (post ? "POST " : "GET ") + url + params;
    }

    /** The answer's bytes through the origin-response interceptors, parsed, through the response interceptors. */
    <T> T answer(Class<T> type, byte[] bytes) throws Throwable {
        com.wangjie.dal.request.a_2 settings = com.wangjie.dal.request.a_2.a();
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
            CACHE.put(key(), new Object[]{System.currentTimeMillis(), result});
        }
        return result;
    }
}
