package com.ixraren.ottplayer.ad.utils;

import android.content.Context;
import android.webkit.CookieManager;

/** Reads one cookie that the ad service set for an address. */
public class CookieUtils {

    public static String getCookieByKey(Context context, String url, String key) {
        String cookies;
        try {
            cookies = CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            return "";
        }
        if (cookies == null) {
            return "";
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(key)) {
                return pair[1];
            }
        }
        return "";
    }
}
