package com.ixraren.ottplayer.util;

import android.text.TextUtils;

/**
 * Points the SDK's service and image URLs at the host that serves them: the host in the setting
 * (system property) "wellavex.server" when one is set, else the URL as written.
 */
public class DnsUtil {

    public static String checkUrl(String url) {
        String host = System.getProperty("wellavex.server");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return url;
        }
        return url.replaceFirst("^([A-Za-z]+://)[^/?#]+", "$1" + host);
    }

    public static String ChangeUrl_pptv(String url) {
        return checkUrl(url);
    }

    public static String ChangeUrl_ott_ppttv(String url) {
        return checkUrl(url);
    }

    public static String ChangeUrlIpStrategy(String url) {
        return checkUrl(url);
    }
}
