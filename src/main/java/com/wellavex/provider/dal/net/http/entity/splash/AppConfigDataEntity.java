/*
 * Carries app-wide configuration fetched by the app: licence strings, a feedback QR entity read
 * from "customer_qr", per-source definition lists in DefinitionConfig, and an agreement version
 * code and URL. Gson fills the annotated fields from the quoted keys, and definition binds under
 * its own name. Nested objects stay null when their keys are absent.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfigDataEntity implements Serializable {
    @SerializedName("app_licence")
    public String appLicence;
    /**
     * Read from the JSON key "customer_qr" and turned into a FeedbackInfoEntity with title,
     * description and URL.
     */
    @SerializedName("customer_qr")
    public FeedbackInfoEntity feedbackInfo;
    @SerializedName("icp_licence")
    public String icpLicence;
    @SerializedName("icp_licence_link")
    public String icpLicenceLink;
    public DefinitionConfig definition;
    /**
     * Mapped from "serviceVerCode" into a primitive int, so a missing key gives 0 rather than
     * null.
     */
    @SerializedName("serviceVerCode")
    public int agreementCode;
    @SerializedName("serviceUrl")
    public String agreementUrl;

    public int getAgreementCode() {
        return agreementCode;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAppLicence() {
        return appLicence;
    }

    public DefinitionConfig getDefinition() {
        return definition;
    }

    public FeedbackInfoEntity getFeedbackInfo() {
        return feedbackInfo;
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

    public void setDefinition(DefinitionConfig definition) {
        this.definition = definition;
    }

    public void setFeedbackInfo(FeedbackInfoEntity feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public void setIcpLicence(String icpLicence) {
        this.icpLicence = icpLicence;
    }

    public void setIcpLicenceLink(String icpLicenceLink) {
        this.icpLicenceLink = icpLicenceLink;
    }
}
