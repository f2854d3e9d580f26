/*
 * Base for remote readers. A subclass implements doRequest with the shared OkHttp client and the
 * parameters set earlier, and reports through the listener stored by queryData. setQueryParams
 * therefore has to run before queryData for doRequest to see the parameters.
 */
package com.ixraren.ottplayer.data.remote;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.util.Map;
import java.util.concurrent.TimeUnit;


public abstract class RemoteReader<T> {
    /**
     * One client is shared by every subclass and instance, with a 15-second connect timeout and a
     * 50-second read timeout.
     */
    protected static final OkHttpClient client = new OkHttpClient.Builder()
            // 设置超时时间
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    protected Map<String, String> mParams;
    public RemoteDataReaderListener<T> listener;
    public Response mResponse;

    public void setQueryParams(Map<String, String> params) {
        mParams = params;
    }

    protected abstract void doRequest();

    protected abstract String createUrl(String[] args);

    /**
     * Stores the listener before calling doRequest, so the request can report back through it.
     */
    public void queryData(RemoteDataReaderListener listener) {
        this.listener = listener;
        doRequest();
    }
}
