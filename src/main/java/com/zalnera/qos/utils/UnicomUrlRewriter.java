/*
 * Builds an Apache HttpGet for a URL. A null url or context, or a failed isUnicomEnabled check,
 * yields a plain HttpGet of the unchanged url, as does a host that needsHostRewrite rejects.
 * Otherwise a Host header carries the original host, with any explicit port, and the request URL
 * is logged.
 */
package com.zalnera.qos.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.apache.http.client.methods.HttpGet;

public class UnicomUrlRewriter {
    /**
     * Compared by exact, case-sensitive equality in isUnicomHost.
     */
    public static final String[] UNICOM_HOSTS = {"billing.uc.service.example", "livecenter.service.example", "cover.api.service.example", "so.api.service.example", "app.aplus.service.example", "way.service.example", "mtbu.api.service.example"};

    public static HttpGet buildUnicomRequest(String url, Context context) {
        if (url == null || context == null || !isUnicomEnabled(context)) {
            return new HttpGet(url);
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!needsHostRewrite(host)) {
            return new HttpGet(url);
        }
        // Uri.getPort returns -1 when the URL names no port, so only an explicit port is appended,
        // e.g. host:8080.
        if (uri.getPort() > 0) {
            host = host + ":" + uri.getPort();
        }
        String rewrittenUrl = url.replaceFirst(host, null);
        HttpGet httpGet = new HttpGet(rewrittenUrl);
        httpGet.addHeader("Host", host);
        LogUtil2.log("url fixtounicom:" + rewrittenUrl);
        return httpGet;
    }

    public static boolean isUnicomHost(String host) {
        for (String knownHost : UNICOM_HOSTS) {
            if (knownHost != null && knownHost.equals(host)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnicomEnabled(Context context) {
        // A null context returns false before any preference is read.
        return context != null && UnicomPrefs.isUnicomUser(context) && !TextUtils.isEmpty(null);
    }

    public static boolean needsHostRewrite(String host) {
        return (host == null || host.matches("[0-9\\.]*") || isUnicomHost(host)) ? false : true;
    }
}
