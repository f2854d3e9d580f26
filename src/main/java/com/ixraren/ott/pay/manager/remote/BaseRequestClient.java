package com.ixraren.ott.pay.manager.remote;

import com.ixraren.ott.pay.manager.PayRequestObserver;
import com.ixraren.ott.pay.manager.Utils.LogUtils;
import com.ixraren.ott.pay.manager.Utils.RequestInterceptor;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseRequestClient {
    public OkHttpClient client;
    public PayRequestObserver observer;
    public static SSLSocketFactory sslSocketFactory;
    public static SSLContext sslContext;

    static {
        // Passing null trust managers uses the platform's default certificate validation
        try {
            // If getting or initialising the context throws, the error is only logged and both
            // static fields stay null for every client built afterwards.
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new java.security.SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            LogUtils.e("PPTVAccountSdk","http exception  when init BaseLoderClass  :" +e.toString());
        }
    }

    public BaseRequestClient(){
        // Connect and read each time out after 10 seconds; every instance shares the static socket
        // factory.
        client = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory)
                .addInterceptor(new RequestInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public void requestJson(Request request, PayRequestObserver observer){
        // The observer is stored on the instance, and the request takes it when submitted, so a
        // later call does not replace it for a result still pending.
        this.observer = observer;
        executeJson(request);
    }

    public void requestBitmap(Request request, PayRequestObserver observer){
        this.observer = observer;
        executeBitmap(request);
    }

   public abstract void executeJson(Request request);
   public abstract void executeBitmap(Request request);
}
