/*
 * Replaces a request's parameters with an encrypted, signed copy. Each plain value is encrypted
 * with the shared ZenithDesHelper. A sign entry is then added, computed as the MD5 of the secret
 * key followed by the plain parameters written as a query string. The new map is handed back
 * through the request's a method.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import android.net.Uri;

import com.dalsaria.zenith.library.provider.util.MD5Util;
import com.dalsaria.zenith.library.util.des.ZenithDesHelper;
import com.wangjie.dal.request.a.a.b;
import com.wangjie.dal.request.a.b.a_2;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ZenithRequestSignAndEncryptInterceptor implements b {
    public static ZenithDesHelper DES_HELPER = new ZenithDesHelper(getSecretKey(), getSecretKey().getBytes());

    @Override
    public void onRequestIntercept(a_2 request) throws Throwable {
        TreeMap<String, String> params = request.g();
        TreeMap<String, String> submitParams = new TreeMap<>();
        // With no parameters, the new map stays empty and has no sign entry, and that empty map is
        // still passed to a.
        if (params != null) {
            Uri.Builder uriBuilder = new Uri.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                submitParams.put(key, DES_HELPER.encode(value));
                // The query string keeps the unencrypted value, which Uri.Builder percent-encodes.
                // Because TreeMap iterates in key order, the string, and so the sign, does not
                // depend on insertion order.
                uriBuilder.appendQueryParameter(key, value);
            }
            // Example: params {b=2, a=1} give the query "a=1&b=2", so sign is md5(key +
            // "a=1&b=2"). An incoming parameter named sign is overwritten here.
            submitParams.put("sign", MD5Util.md5(getSecretKey() + uriBuilder.build().getQuery()));
        }
        new StringBuilder("url params= ").append(appendParams(request.a(), params));
        new StringBuilder("url submitParams= ").append(appendParams(request.a(), submitParams));
        request.a(submitParams);
    }

    public static String getSecretKey() {
        return "YOUR_KEY";
    }

    private String appendParams(String url, Map<String, String> params) {
        String p = url + (url.contains("?") ? "&" : "?");
        StringBuilder sb = new StringBuilder(p);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (key.equals("md5")) {
                    sb.append(params.get(key)).append("&");
                } else {
                    sb.append(key).append("=").append(URLEncoder.encode(params.get(key))).append("&");
                }
            }
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
