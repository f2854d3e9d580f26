package app.cache;

import android.net.Uri;
import android.os.SystemClock;

import app.http.HttpClients;
import app.http.converter.ResponseConverter;
import app.http.interceptor.BodyTransformer;
import app.http.interceptor.PreRequestHook;
import app.http.interceptor.ResponseHook;
import app.http.interceptor.RetryPolicy;
import app.http.request.HttpRequest;
import app.http.request.RequestBuilder;
import app.json.GsonConverter;
import app.json.GsonProvider;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one HttpRequest: the hooks that CacheConfig holds, the OkHttp call, the body transformer,
 * the response converter and the response hooks, and retries as CacheConfig's RetryPolicy says.
 */
public class RequestClient {

    public <T> Observable<T> execute(final HttpRequest request, final Class<T> clazz) {
        final CacheConfig config = CacheConfig.getInstance();
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(call(config, request, clazz));
                emitter.onComplete();
            } catch (Throwable t) {
                // a request disposed on its way (its thread interrupted) ends quietly: the app's
                // crash handler would end the process on an undeliverable error
                emitter.tryOnError(t);
            }
        })
                .retry((attempts, error) -> {
                    RetryPolicy policy = config.getFallback();
                    request.setRetry(true);
                    return policy != null && policy.shouldRetry(request, attempts, error);
                });
    }

    public <T> T call(CacheConfig config, HttpRequest request, Class<T> clazz) throws Throwable {
        request.setStartRequestTime(SystemClock.elapsedRealtime());
        if (!request.isRetry()) {
            if (config.getRequestListener() != null) {
                config.getRequestListener().onBeforeRequest(request);
            }
            for (PreRequestHook hook : config.getInterceptors()) {
                hook.onBeforeRequest(request);
            }
            for (PreRequestHook hook : config.getNetworkInterceptors()) {
                hook.onBeforeRequest(request);
            }
            if (config.getHeaders() != null) {
                for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
                    request.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        if (request.getSubmitParameters() == null) {
            request.setSubmitParameters(request.getParameters() == null
                    ? new TreeMap<>() : new TreeMap<>(request.getParameters()));
        }
        RequestBuilder builder = RequestBuilder.create();
        builder.url(request.getUrl());
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        if ("Get".equals(request.getMethod())) {
            Uri.Builder url = Uri.parse(request.getUrl()).buildUpon();
            for (Map.Entry<String, String> e : request.getSubmitParameters().entrySet()) {
                url.appendQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build().toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getSubmitParameters().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        OkHttpClient client = request.isCacheEnabled() ? HttpClients.getCachedClient() : HttpClients.getPlainClient();
        byte[] bytes;
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + request.getUrl());
            }
            bytes = body.bytes();
        }
        BodyTransformer transformer = config.getPolicy();
        if (transformer != null) {
            bytes = transformer.transform(request, bytes);
        }
        ResponseConverter converter = request.getResponseConverter() != null ? request.getResponseConverter()
                : config.getDiskCache() != null ? config.getDiskCache() : GsonConverter.create(GsonProvider.getGson());
        T result = converter.convert(request, bytes, clazz);
        if (result == null) {
            throw new IOException("empty response " + request.getUrl());
        }
        for (ResponseHook hook : config.getHandlers()) {
            hook.onResponse(request, result);
        }
        long wait = request.getMinRequestTime() - (SystemClock.elapsedRealtime() - request.getStartRequestTime());
        if (wait > 0) {
            Thread.sleep(wait);
        }
        return result;
    }
}
