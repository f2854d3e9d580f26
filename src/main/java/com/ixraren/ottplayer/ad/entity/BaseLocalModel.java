package com.ixraren.ottplayer.ad.entity;

/** An ad HTTP result with its body (the VAST XML) and the status line's code. */
public class BaseLocalModel extends BaseModel {
    private String data;
    private int statusCode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
