/*
 * Gathers the hooks, converters, retry and error objects from the http packages, along with
 * default headers, size and age limits, and the debug and cache-only flags. It also holds the
 * Application, which is used to check connectivity. getInstance returns one shared instance, made
 * when the nested holder is first used, though the public constructor can create more. Setters and
 * add methods return this so calls chain, and the add methods skip entries that are already
 * present.
 */
package app.cache;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.http.callback2.ErrorListener;
import app.http.converter.ResponseConverter;
import app.http.interceptor.BodyTransformer;
import app.http.interceptor.PreRequestHook;
import app.http.interceptor.ResponseHook;
import app.http.interceptor.RetryPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheConfig {

    public ErrorListener logger;
    public PreRequestHook requestListener;
    public Application application;
    public BodyTransformer policy;
    public boolean debugMode = false;
    /**
     * Nothing here assigns this, so getHeaders returns null until the public field is set
     * directly.
     */
    public HashMap<String, String> headers;
    public RetryPolicy fallback;
    public ResponseConverter diskCache;
    public List<ResponseHook> handlers;
    public List<PreRequestHook> interceptors;
    public List<PreRequestHook> networkInterceptors;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public long maxCacheSize = 10 * 1024 * 1024;//10 mb
    public int concurrency = 1;
    public long maxAge = 5;
    public boolean cacheOnly = false;

    public CacheConfig() {
        // The three lists start out empty so the add methods and getters never face a null list on
        // a fresh instance.
        this.networkInterceptors = new ArrayList<>();
        this.interceptors = new ArrayList<>();
        this.handlers = new ArrayList<>();
    }

    public static CacheConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    public CacheConfig setDebugMode(boolean mode) {
        this.debugMode = mode;
        return this;
    }

    public CacheConfig addInterceptor(PreRequestHook interceptor) {
        // contains uses equals, so adding an equal hook a second time leaves a single entry, kept
        // at its first position.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
        return this;
    }

    public CacheConfig setRequestListener(PreRequestHook requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public ErrorListener getLogger() {
        return logger;
    }

    public BodyTransformer getPolicy() {
        return policy;
    }

    /**
     * Only enableCacheOnly sets this, and no method here clears it again.
     */
    public boolean isCacheOnly() {
        return cacheOnly;
    }

    /**
     * Both list getters hand out the live lists, so a caller's edits change this config.
     */
    public List<PreRequestHook> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public List<PreRequestHook> getInterceptors() {
        return interceptors;
    }

    public PreRequestHook getRequestListener() {
        return requestListener;
    }

    public ResponseConverter getDiskCache() {
        return diskCache;
    }

    public List<ResponseHook> getHandlers() {
        return handlers;
    }

    public RetryPolicy getFallback() {
        return fallback;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * setApplication must be called first, because a null application makes getSystemService throw
     * a NullPointerException. The result is false when the service or active network is missing,
     * and true only when the active network reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public CacheConfig setApplication(Application app) {
        this.application = app;
        return this;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    /**
     * This list is separate from interceptors, so one hook can be registered in both.
     */
    public CacheConfig addNetworkInterceptor(PreRequestHook interceptor) {
        if (!networkInterceptors.contains(interceptor)) {
            networkInterceptors.add(interceptor);
        }
        return this;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Handlers follow the same no-repeat rule as the interceptor lists.
     */
    public CacheConfig addHandler(ResponseHook processor) {
        if (!this.handlers.contains(processor)) {
            this.handlers.add(processor);
        }
        return this;
    }

    public CacheConfig setPolicy(BodyTransformer policy) {
        this.policy = policy;
        return this;
    }

    public CacheConfig setDiskCache(ResponseConverter diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public CacheConfig setMaxAge(long maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public CacheConfig setFallback(RetryPolicy fallback) {
        this.fallback = fallback;
        return this;
    }

    public CacheConfig enableCacheOnly() {
        this.cacheOnly = true;
        return this;
    }

    /**
     * The instance is created once, when the holder class is first initialised, which happens on
     * the first access to the holder.
     */
    public static class SingletonHolder {
        public static CacheConfig instance = new CacheConfig();

        public static CacheConfig getInstance() {
            return instance;
        }
    }
}
