package com.ixraren.protocols.utils.cloudytrace;

import com.ixraren.protocols.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The HTTP clients of the player modules, and requests that report failure as a null response. */
public class CloudyTraceUtil {
    private static final String TAG = "CloudyTraceUtil";
    private static OkHttpClient sClient;
    private static OkHttpClient sClient2;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return sClient;
    }

    /** The client of media segment downloads (HLS): longer reads, redirects followed. */
    public static synchronized OkHttpClient getSegmentOkHttpClient() {
        if (sClient2 == null) {
            sClient2 = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).followRedirects(true).build();
        }
        return sClient2;
    }

    /** The response of request; null when the request could not be made. */
    public static Response getResponse(OkHttpClient client, Request request) {
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(TAG, "request " + request.url() + " failed: " + e);
            return null;
        }
    }
}
