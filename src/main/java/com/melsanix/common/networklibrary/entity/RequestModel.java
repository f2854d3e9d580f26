package com.melsanix.common.networklibrary.entity;

/**
 * One POST: its JSON body and the tag it can be cancelled by.
 */
public class RequestModel {

    private String requestBodyJson;
    private String tag;

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
