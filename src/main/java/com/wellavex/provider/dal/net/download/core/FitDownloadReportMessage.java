/*
 * Carries the details of one download outcome: the URL, an error message, a download count, a CDN
 * IP, the total length, a plan id and a path. The class only holds these values, with no checks or
 * defaults, so an unset int reads as 0 and an unset string as null.
 */
package com.wellavex.provider.dal.net.download.core;

import java.io.Serializable;

public class FitDownloadReportMessage implements Serializable{

    public String downloadUrl;
    public String errorMessage;
    public int downloadCount;
    public String cdnIp;
    /**
     * Being an int, this can hold lengths up to 2,147,483,647 at most.
     */
    public int totalLength;
    public String planId;

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Declared here among the accessors rather than with the other fields, and left out of
     * toString, so logged messages never show the path.
     */
    public String downloadPath;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @Override
    public String toString() {
        return "FitDownloadReportMessage{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", downloadCount=" + downloadCount +
                ", cdnIp='" + cdnIp + '\'' +
                ", totalLength=" + totalLength +
                ", planId='" + planId + '\'' +
                '}';
    }
}
