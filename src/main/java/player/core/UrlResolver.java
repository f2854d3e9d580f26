/*
 * Lazily created shared instance that rewrites playback URLs through an optional UrlInterceptor.
 * Local URIs and URLs ending in "m3u8" are returned unchanged. Any other URL goes to the
 * interceptor if one is set and otherwise comes back as given.
 */
package player.core;

import android.net.Uri;
import android.text.TextUtils;

import app.sdk.intercept.UrlInterceptor;
import app.sdk.util.UriHelper2;

/**
 * Url解析器
 */
public class UrlResolver {
    public volatile static UrlResolver instance;
    public volatile UrlInterceptor interceptor;

    /**
     * 获取解析器单例
     *
     * @return 解析器
     */
    public static UrlResolver getInstance() {
        // Double-checked locking: volatile makes the second check inside the lock see an instance
        // that is fully built.
        if (null == instance) {
            synchronized (UrlResolver.class) {
                if (null == instance) {
                    instance = new UrlResolver();
                }
            }
        }
        return instance;
    }


    /**
     * 纠正数据源
     *
     * @param url 数据源
     * @return 新的数据源(对比原来数据源可能有所变化，也可能不变)
     */
    public String resolveUrl(String url) {
        if (UriHelper2.isLocal(Uri.parse(url))) {
            return url;
        }

        // The suffix match is exact and case-sensitive: "a.m3u8" returns here, but "a.M3U8" or
        // "a.m3u8?t=1" goes on to the interceptor.
        if (!TextUtils.isEmpty(url) && url.endsWith("m3u8")) {
            return url;
        }

        if (null != interceptor) {
            return interceptor.intercept(url);
        }
        return url;
    }
}
