/*
 * Carries the outcome of one HTTP call: a success flag, an error message and the raw response
 * bytes. The network helpers fill it in and then return it.
 */
package com.norlelor.report.sdk.network;

import com.norlelor.report.sdk.helper.StringUtils;

public class HttpResult {
    public static final int MAX_ERR_LENGTH = 1024 * 10;
    public boolean success;
    public String errMsg;

    public byte[] data;

    public static HttpResult create() {
        return new HttpResult();
    }

    public HttpResult() {
        success = false;
        errMsg = "";
        data = null;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getStringData() {
        if (data == null) {
            // Returns this fixed text instead of null when no body was stored.
            return "data is null";
        }
        return StringUtils.getString(data);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Appends msg and a ";" separator, with no length cap.
     */
    public HttpResult appendErrorMsg(String msg) {
        errMsg += msg;
        errMsg += ";";
        return this;
    }

    public void setErrorMsg(String msg) {
        // Messages longer than 10240 characters are cut to their first 10240.
        if (msg.length() > MAX_ERR_LENGTH) {
            errMsg = msg.substring(0, MAX_ERR_LENGTH);
        } else {
            errMsg = msg;
        }
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "success=" + success +
                ", msg='" + errMsg + '\'' +
                '}';
    }
}
