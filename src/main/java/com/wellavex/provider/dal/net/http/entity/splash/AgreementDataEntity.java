/*
 * Holds user agreement and licence details that Gson fills from JSON. Each SerializedName maps a
 * JSON key that differs from the Java name, e.g. "serviceVerCode" fills agreementCode. Fields are
 * public and also have getters and setters, so both ways read or change the same value.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreementDataEntity implements Serializable {
    /**
     * Gson reads "serviceVerCode" into this int; when the key is absent it keeps the default 0.
     */
    @SerializedName(value = "serviceVerCode")
    public int agreementCode;
    /**
     * When its key is absent, this and the other String fields stay null, so their getters can
     * return null.
     */
    @SerializedName(value = "serviceUrl")
    public String agreementUrl;// 用户协议内容链接
    @SerializedName(value = "app_licence")
    public String appLicence;// app经营许可证号
    @SerializedName(value = "icp_licence")
    public String icpLicence;// icp备案编号
    @SerializedName(value = "icp_licence_link")
    public String icpLicenceLink;// icp备案查询链接

    public int getAgreementCode() {
        return agreementCode;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAppLicence() {
        return appLicence;
    }

    public String getIcpLicence() {
        return icpLicence;
    }

    public String getIcpLicenceLink() {
        return icpLicenceLink;
    }

    public void setAgreementCode(int agreementCode) {
        this.agreementCode = agreementCode;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAppLicence(String appLicence) {
        this.appLicence = appLicence;
    }

    public void setIcpLicence(String icpLicence) {
        this.icpLicence = icpLicence;
    }

    public void setIcpLicenceLink(String icpLicenceLink) {
        this.icpLicenceLink = icpLicenceLink;
    }
}
