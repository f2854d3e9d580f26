package com.tv.wellavex.net;

import android.content.Context;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LoginData;
import com.tv.wellavex.utils.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** The old login requests, through the shared HTTP client. */
public class HttpHelper {

    /** A request value, URL-encoded (UTF-8); null is sent as an empty value. */
    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request (8194 GET, 8193 POST) through the shared HTTP client, parsed and called back. */
    public static <T> void request(int method, String url, Map<String, String> params, HttpCallback<T> callback,
            ResponseParser<T> parser, Object tag) {
        HttpClient.request(method, url, params, callback, parser, tag);
    }

    /** A report whose answer nobody reads. */
    public static void send(String url, RequestMethod method, Map<String, String> params) {
        HttpClient.request(method == RequestMethod.POST ? 8193 : 8194, url, params, null, null, null);
    }

    /** Asks the server for a WeChat login address (msg, authid, redirecturl) for this device. */
    public static void requestLogin(Context context, String userId, HttpCallback<LoginData> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        HttpClient.request(8194, URLs.WEIXIN_LOGIN, params, callback, new ResponseParser<LoginData>() {
            @Override
            public LoginData parse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                LoginData data = new LoginData();
                data.setMsg(json.optString("msg"));
                data.setAuthid(json.optString("authid"));
                data.setRedirecturl(json.optString("redirecturl"));
                return data;
            }
        }, context);
    }
}
