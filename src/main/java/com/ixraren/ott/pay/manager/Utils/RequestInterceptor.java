package com.ixraren.ott.pay.manager.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each pay request and the status it gets back. */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.d("PayRequest", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.d("PayRequest", response.code() + " " + request.url());
        return response;
    }
}
