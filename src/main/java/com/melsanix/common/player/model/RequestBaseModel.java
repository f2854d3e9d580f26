package com.melsanix.common.player.model;

/**
 * The envelope of a signed MelsaNix request: payload, time, signature, app and encrypted key.
 */
public class RequestBaseModel {

    private Object data;
    private long timestamp;
    private String sign;
    private String app_id;
    private String encryptKey;

    public void setData(Object data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }
}
