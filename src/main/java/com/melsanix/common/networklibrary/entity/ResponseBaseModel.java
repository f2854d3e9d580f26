package com.melsanix.common.networklibrary.entity;

/**
 * An HTTP answer: its status code, its body text and the URL asked.
 */
public class ResponseBaseModel {

    private int code;
    private String response;
    private String url;

    public ResponseBaseModel() {
    }

    public ResponseBaseModel(int code, String response, String url) {
        this.code = code;
        this.response = response;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ResponseBaseModel{code=" + code + ", url=" + url + ", response=" + response + "}";
    }
}
