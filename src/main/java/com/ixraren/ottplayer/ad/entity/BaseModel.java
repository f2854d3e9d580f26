package com.ixraren.ottplayer.ad.entity;

/** Result of one ad HTTP request: errorCode holds the HTTP status, 0 when no response came back. */
public class BaseModel {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
