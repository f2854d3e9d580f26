/*
 * Holds the feedback QR details read from the "customer_qr" object of the app configuration, with
 * title, desc and url keys mapped onto the qr-prefixed fields.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackInfoEntity implements Serializable {
    /**
     * The JSON keys are generic ("desc", "title", "url"), so the annotations carry the mapping to
     * the more specific field names.
     */
    @SerializedName("desc")
    public String qrDesc;
    @SerializedName("title")
    public String qrTitle;
    @SerializedName("url")
    public String qrUrl;

    public String getQrDesc() {
        return qrDesc;
    }

    public String getQrTitle() {
        return qrTitle;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrDesc(String qrDesc) {
        this.qrDesc = qrDesc;
    }

    public void setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }
}
