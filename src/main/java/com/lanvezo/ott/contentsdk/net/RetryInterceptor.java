package com.lanvezo.ott.contentsdk.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to MAX_RETRY more times, while the answer is not a 2xx.
 */
public class RetryInterceptor implements Interceptor {

    public static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retry = 0;
        while (!response.isSuccessful() && retry < MAX_RETRY) {
            retry++;
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
