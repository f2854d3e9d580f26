/*
 * Plain holder for one network result: an API code, an HTTP status code and the response text,
 * exposed both as public fields and through getters and setters, with no checks.
 */
package com.norlelor.sdk.player.data.common;

public class NetworkData {
    public int mApiCode;
    public int mHttpCode;
    public String mResponse;
    
    public int getApiCode() {
        return mApiCode;
    }
    public int getHttpCode() {
        return mHttpCode;
    }
    public String getResponse() {
        return mResponse;
    }
    public void setApiCode(int apiCode) {
        mApiCode = apiCode;
    }
    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }
    public void setResponse(String response) {
        mResponse = response;
    }
}
