package com.ixraren.base.util.network;

import java.io.IOException;

/** An HTTP answer other than success, with its status code. */
public class HttpResponseException extends IOException {
    private final int mStatusCode;

    public HttpResponseException(int statusCode, String message) {
        super(statusCode + " " + message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
