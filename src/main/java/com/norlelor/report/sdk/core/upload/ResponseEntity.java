package com.norlelor.report.sdk.core.upload;

/**
 * Reply to a feedback form. mCode starts as null, which is why callers compare it with
 * TextUtils.equals. mInfo holds the feedback id on success and the error text on failure.
 */
public class ResponseEntity {
    public String mCode;
    public String mInfo = "";
    public String mIp = "";
    public String mShortID = "";

    /**
     * @return the mCode
     */
    public String getCode() {
        return mCode;
    }

    /**
     * @param mCode the mCode to set
     */
    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * @return the mInfo
     */
    public String getInfo() {
        return mInfo;
    }

    /**
     * @param mInfo the mInfo to set
     */
    public void setInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * @return the mIp
     */
    public String getIp() {
        return mIp;
    }

    /**
     * @param mIp the mIp to set
     */
    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    public String getShortID() {
        return mShortID;
    }

    public void setShortID(String shortID) {
        this.mShortID = shortID;
    }
}
