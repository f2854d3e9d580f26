package app.http.interceptor;

import app.cache.CacheConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets the disk cache keep each network answer for CacheConfig's max age (seconds).
 */
public class NetworkCacheInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + CacheConfig.getInstance().getMaxAge())
                .build();
    }
}
