package com.dalsaria.www.httpapi.impl;

import android.os.Bundle;

import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.parse.BaseParser;

import org.json.JSONObject;

import java.net.URLEncoder;

/** Request parameters held in a Bundle of strings. */
public class HttpParameter<T extends BaseBean, D> extends HttpBaseParameter<T, D, Bundle> {

    public HttpParameter(String baseUrl, Bundle params, int type, BaseParser<T, D> parser, int updataId) {
        super(baseUrl, params, type, parser, updataId);
    }

    /** "k1=v1&k2=v2", URL-encoded; a GET gets "?" (or "&" when the url has a query) in front. */
    @Override
    public StringBuilder encodeUrl() {
        StringBuilder sb = new StringBuilder();
        Bundle params = getParams();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value.toString()));
            }
        }
        if (getType() == Type.GET && sb.length() > 0) {
            sb.insert(0, getBaseUrl() != null && getBaseUrl().contains("?") ? '&' : '?');
        }
        return sb;
    }

    /** The parameters as one JSON object. */
    @Override
    public StringBuilder encodeUrlJson() {
        JSONObject json = new JSONObject();
        Bundle params = getParams();
        if (params != null) {
            try {
                for (String key : params.keySet()) {
                    json.put(key, params.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new StringBuilder(json.toString());
    }
}
