package app.http.util;

import android.net.Uri;

import java.util.Map;

public final class UrlBuilder {

    /**
     * The URL with the parameters appended as an encoded query (after any query it has).
     */
    public static String build(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The URL with a ready-made query fragment (the "md5" value of a signed form) appended.
     */
    public static String buildWithMd5(String url, String md5Query) {
        return url + (url.contains("?") ? "&" : "?") + md5Query;
    }
}
