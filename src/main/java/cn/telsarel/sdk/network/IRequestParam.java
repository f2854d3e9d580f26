/*
 * Describes one network request through getters for its target, method, timeout, payload parts,
 * interceptor chain, retry count and async flag, with the URL as the only value it lets callers
 * set.
 */
package cn.telsarel.sdk.network;

import android.content.Context;
import android.os.Bundle;

import sdk.request.RequestInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public interface IRequestParam {

    Context getContext();

    RequestType getRequestType();

    String getUrl();

    int getTimeout();

    Bundle getHeaders();

    Bundle getParams();

    Bundle getExtras();

    Map<String, byte[]> getBinaryParams();

    Map<String, FileInfo<File>> getFiles();

    ArrayList<RequestInterceptor> getInterceptors();

    int getRetryCount();

    boolean isAsync();


    void setUrl(String url);

    enum RequestType {
        POST,
        GET,
        DELETE,
        PATCH,
    }

    /**
     * Pairs an upload's file name with its value, which getFiles types as a File.
     */
    class FileInfo<T> {
        public String fileName;
        public T value;
    }
}
