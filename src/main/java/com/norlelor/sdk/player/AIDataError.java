/*
 * Plain holder for an error's code, curl code and message, all strings; the setters store values
 * unchecked, and the public fields can also be written directly.
 */
package com.norlelor.sdk.player;

public class AIDataError {
    public String mCode;
    public String mCurlCode;
    public String mMsg;

    public String getCode() {
        return this.mCode;
    }

    public String getCurlCode() {
        return this.mCurlCode;
    }

    public String getMsg() {
        return this.mMsg;
    }

    public void setCode(String str) {
        this.mCode = str;
    }

    public void setCurlCode(String str) {
        this.mCurlCode = str;
    }

    public void setMsg(String str) {
        this.mMsg = str;
    }
}
