/*
 * Holds the string fields parsed from an echo response; the parse methods of the two
 * IIspInfoHelper classes in this package fill it through the setters. Every field starts as null
 * and stays null until a setter assigns it.
 */
package com.norlelor.report.sdk.core.upload.tracker;

public class EchoInfo {
    public String mUserIp = null;
    /**
     * Only the F4v parser sets this field, so after a Ts parse it is still null.
     */
    public String mM = null;
    // 时间
    public String mTime = null;
    public String mVersion = null;
    // Disp IP
    public String mDispIp = null;
    public String mZIp = null;

    public String getUserIp() {
        return mUserIp;
    }

    public void setUserIp(String value) {
        mUserIp = value;
    }

    public String getM() {
        return mM;
    }

    public void setM(String value) {
        mM = value;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String value) {
        mTime = value;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String value) {
        mVersion = value;
    }

    public String getDispIp() {
        return mDispIp;
    }

    public void setDispIp(String value) {
        mDispIp = value;
    }

    public String getZIp() {
        return mZIp;
    }

    public void setZIp(String value) {
        mZIp = value;
    }
}
