package com.ixraren.protocols.utils.net;

import com.ixraren.ottplayer.util.DnsUtil;
import com.ixraren.protocols.utils.cloudytrace.CloudyTraceUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Plain GETs of the SDK (to the host in the "wellavex.server" setting when one is set). */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    /** The answer's body on the calling thread; null when the request fails. */
    public String get(String url) {
        Response response = CloudyTraceUtil.getResponse(CloudyTraceUtil.getOkHttpClient(),
                new Request.Builder().url(DnsUtil.checkUrl(url)).build());
        if (response == null) {
            return null;
        }
        try {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        } finally {
            response.close();
        }
    }
}
