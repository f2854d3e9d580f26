/*
 * Builds and holds the shared OkHttp clients. Each client starts from newBaseBuilder, which
 * applies the TLS socket factory, trust manager and hostname verifier from sslConfig plus the
 * HTTP/1.1 and HTTP/2 protocols; createBuilder then adds timeouts and, for the cached variant, a
 * disk cache and two interceptors. Both client fields are built once during class initialization
 * from CacheConfig settings, so CacheConfig must be ready before this class is first touched.
 * Configuration exceptions are logged and swallowed, so a caller can receive a partly configured
 * builder.
 */
package app.http;

import android.util.Log;

import app.cache.CacheConfig;
import app.http.interceptor.CacheControlInterceptor;
import app.http.interceptor.NetworkCacheInterceptor;
import net.selladex.SslConfig;
import net.selladex.DefaultSslConfig;

import java.io.File;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class HttpClients
{
    public static final String LOG_TAG = "a";

    /**
     * Must stay declared above plainClient and cachedClient, because static fields initialize in
     * textual order and building those clients reads this field.
     */
    public static SslConfig sslConfig = new DefaultSslConfig();

    public static MediaType jsonMediaType;

    public static OkHttpClient plainClient = buildPlainClient();

    public static OkHttpClient cachedClient = buildCachedClient();

    public static OkHttpClient.Builder newBaseBuilder()
    {
        OkHttpClient.Builder builder =  new OkHttpClient().newBuilder();

        try
        {
            // If any SSL call throws, the later steps in this block are skipped, and the builder
            // keeps OkHttp defaults for them.
            builder.sslSocketFactory(sslConfig.getSocketFactory(), sslConfig.getTrustManager());
            builder.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2));
            builder.hostnameVerifier(sslConfig.getHostnameVerifier());

            // In cache-only mode the client connects directly and ignores any system proxy.
            if (CacheConfig.getInstance().isCacheOnly()) {
                builder.proxy(Proxy.NO_PROXY);
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }

        return builder;
    }

    public static OkHttpClient getPlainClient() {
        return plainClient;
    }

    public static OkHttpClient getCachedClient() {
        return cachedClient;
    }

    public static OkHttpClient buildCachedClient()
    {
        // The cache max age doubles as the read and write timeout in seconds; for example, a max
        // age of 30 gives 30-second read and write timeouts.
        return createBuilder(CacheConfig.getInstance().getMaxAge(), true).build();
    }

    public static OkHttpClient buildPlainClient()
    {
        return createBuilder(CacheConfig.getInstance().getMaxAge(), false).build();
    }

    public static MediaType getJsonMediaType()
    {
        // Parsed on the first call and reused afterwards.
        if (jsonMediaType == null) {
            jsonMediaType = MediaType.parse("application/json; charset=utf-8");
        }

        return jsonMediaType;
    }

    public static OkHttpClient.Builder createBuilder(long timeoutSeconds, boolean cache)
    {
        OkHttpClient.Builder builder = newBaseBuilder();

        try
        {
            // The connect timeout stays fixed at 5 seconds whatever timeoutSeconds is.
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

            if (cache)
            {
                // The disk cache lives in an OkHttpCache folder under the application cache
                // directory and is capped at getMaxCacheSize bytes.
                builder.cache(new Cache(
                        new File(CacheConfig.getInstance().getApplication().getCacheDir(), "OkHttpCache"),
                        CacheConfig.getInstance().getMaxCacheSize()));

                builder.addNetworkInterceptor(new NetworkCacheInterceptor());

                // As an application interceptor it runs before the cache is consulted, so it can
                // force cached-only reads when offline, while the network interceptor above sees
                // only responses that actually reach the network.
                builder.addInterceptor(new CacheControlInterceptor());

                if (CacheConfig.getInstance().isCacheOnly()) {
                    builder.proxy(Proxy.NO_PROXY);
                }
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }

        return builder;
    }
}
