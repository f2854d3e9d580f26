package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The login QR the server hands out.
 */
public class ZenithNetLoginQr {
    @SerializedName("qrurl")
    private String qrUrl;
    @SerializedName("status")
    private Integer netQrStatus;

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /** 1 when the login QR may be used, or defValue when not given. */
    public int getNetQrStatus(int defValue) {
        return netQrStatus == null ? defValue : netQrStatus;
    }
}
