package com.tv.wellavex.net;

import android.content.Context;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LoginData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The old login requests, through the shared HTTP client. */
public class HttpHelper {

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
