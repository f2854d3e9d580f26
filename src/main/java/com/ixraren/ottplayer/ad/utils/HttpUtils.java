package com.ixraren.ottplayer.ad.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ixraren.ottplayer.ad.entity.BaseLocalModel;
import com.ixraren.ottplayer.util.DnsUtil;
import com.ixraren.protocols.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * GET requests of the ad module (VAST documents, monitor and BIP pings), to the host in the
 * "wellavex.server" setting when one is set (DnsUtil).
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * GETs url with the given headers and query params; timeout 0 means the default. The result
     * holds the HTTP status as error code and status code, and the body when readBody is true; a
     * failed connection gives error code 0. The remaining arguments are passed by callers as
     * null / 0 / false and are not used.
     */
    public static BaseLocalModel httpGet(Context context, String url, Bundle params, int timeout, boolean readBody,
                                         Map<String, String> headers, boolean followRedirects, String cookie,
                                         String charset, int retryCount, boolean useCache) {
        BaseLocalModel model = new BaseLocalModel();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(DnsUtil.checkUrl(appendParams(url, params))).openConnection();
            int t = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
            connection.setConnectTimeout(t);
            connection.setReadTimeout(t);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setUseCaches(useCache);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int code = connection.getResponseCode();
            model.setErrorCode(code);
            model.setStatusCode(code);
            if (readBody) {
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (in != null) {
                    model.setData(read(in, charset == null ? "UTF-8" : charset));
                }
            }
        } catch (IOException e) {
            LogUtils.e("AD_HTTP:", "httpGet fails: " + url + " " + e);
            model.setErrorCode(0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return model;
    }

    /** A monitor ping: GET without reading the body. */
    public static BaseLocalModel httpGetForAD(Context context, String url, boolean followRedirects) {
        return httpGet(context, url, null, 0, false, null, followRedirects, null, null, 0, false);
    }

    private static String appendParams(String url, Bundle params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        for (String key : params.keySet()) {
            sb.append(sep).append(key).append('=').append(Uri.encode(String.valueOf(params.get(key))));
            sep = '&';
        }
        return sb.toString();
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }
}
