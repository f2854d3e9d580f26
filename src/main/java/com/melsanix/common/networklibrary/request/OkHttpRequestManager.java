package com.melsanix.common.networklibrary.request;

import android.os.Handler;
import android.os.Looper;

import com.melsanix.common.networklibrary.callback.IRequestCallback;
import com.melsanix.common.networklibrary.entity.RequestModel;
import com.melsanix.common.networklibrary.entity.ResponseBaseModel;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * IRequestManager over one shared OkHttp client; requests are tagged with their RequestModel tag.
 */
public class OkHttpRequestManager implements IRequestManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpRequestManager INSTANCE = new OkHttpRequestManager();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpRequestManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void post(final String url, RequestModel requestModel, final IRequestCallback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, requestModel.getRequestBodyJson() == null ? "" : requestModel.getRequestBodyJson()));
        if (requestModel.getTag() != null) {
            builder.tag(requestModel.getTag());
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBaseModel model;
                try {
                    model = new ResponseBaseModel(response.code(),
                            response.body() == null ? null : response.body().string(), url);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (callback != null) {
                    callback.onSuccessInBackground(model);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(model);
                        }
                    });
                }
            }
        });
    }

    @Override
    public Response getDirect(String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return mClient.newCall(builder.build()).execute();
    }

    @Override
    public void cancel(String tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }
}
