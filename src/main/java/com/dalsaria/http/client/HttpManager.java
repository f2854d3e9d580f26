package com.dalsaria.http.client;

import com.dalsaria.http.callback.ResultHandler;

import java.util.Map;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.http.parser.ResponseParser;
import okhttp3.Call;
import okhttp3.Request;

/** The old screens' request entry: sends through HttpClient and reports to a ResultHandler. */
public class HttpManager {

    /** @param type 8194: GET, 8193: POST (as HttpClient.request). */
    public static <T> void request(int type, String url, Map<String, String> params, final ResultHandler handler,
                                   ResponseParser<T> parser, Object tag) {
        HttpClient.request(type, url, params, new HttpCallback<T>() {
            @Override
            public void onRequest(Request request) {
                handler.onStart(request.url().toString());
            }

            @Override
            public void onSuccess(T response) {
                handler.onSuccess(response);
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                handler.onError();
            }
        }, parser, tag);
    }
}
