package com.ixraren.statistic.utils;

import com.ixraren.statistic.parameters.BipAPPType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Builds the URL of a play-statistics report. */
public class CountLogUtil {
    public static final String HOST = "https://bip.vendor-a.example/";

    public static String generateParamString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public static String generateURL(BipAPPType type, String path, int playType) {
        return HOST + type.path + "/" + playType + "?" + path;
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
