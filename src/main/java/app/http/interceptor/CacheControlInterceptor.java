/*
 * Rewrites outgoing requests while the device is offline so that OkHttp answers from its disk
 * cache, accepting entries up to 30 days stale, instead of trying the network.
 */
package app.http.interceptor;

import app.cache.CacheConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        if (!CacheConfig.getInstance().isNetworkAvailable())
        {
            // 60 * 60 * 24 * 30 = 2,592,000 seconds, i.e. 30 days.
            int maxStale = 60 * 60 * 24 * 30;
            // The header replaces any existing Cache-Control value; with only-if-cached, OkHttp
            // serves the cached copy or fails with a 504 when nothing usable is stored.
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }

        return chain.proceed(request);
    }
}
