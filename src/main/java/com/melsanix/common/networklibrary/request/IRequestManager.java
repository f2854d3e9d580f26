package com.melsanix.common.networklibrary.request;

import com.melsanix.common.networklibrary.callback.IRequestCallback;
import com.melsanix.common.networklibrary.entity.RequestModel;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * The MelsaNix SDK's HTTP requests.
 */
public interface IRequestManager {

    /**
     * Posts the request's JSON body to url; the callback hears the answer.
     */
    void post(String url, RequestModel requestModel, IRequestCallback callback);

    /**
     * A GET on the calling thread, with the given headers (or none).
     */
    Response getDirect(String url, Map<String, String> headers) throws IOException;

    void cancel(String tag);

    void cancelAll();
}
