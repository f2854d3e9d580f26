package com.ixraren.ottplayer.data.remote;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.aj;
import okhttp3.al;
import okhttp3.at;

public abstract class RemoteReader<T> {
    protected static final aj client = new al()
            // 设置超时时间
            .a(15L, TimeUnit.SECONDS)
            .b(50L, TimeUnit.SECONDS)
            .a();

    protected Map<String, String> mParams;
    public RemoteDataReaderListener<T> listener;
    public at mResponse;

    public void setQueryParams(Map<String, String> params) {
        mParams = params;
    }

    protected abstract void doRequest();

    protected abstract String createUrl(String[] args);

    public void queryData(RemoteDataReaderListener listener) {
        this.listener = listener;
        doRequest();
    }
}
