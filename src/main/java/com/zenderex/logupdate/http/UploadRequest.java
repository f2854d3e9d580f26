/*
 * Holds the code and message of the upload reply, which UploadDataBeanParser fills from the JSON
 * keys "code" and "msg"; each setter returns this for chaining.
 */
package com.zenderex.logupdate.http;

public class UploadRequest {
    public String msg;
    public String code;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UploadRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public UploadRequest setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public String toString() {
        return "UploadRequest{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
