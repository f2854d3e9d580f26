package com.lanvezo.ott.sdk.beans;

/**
 * One HTTP answer of the auth server: its status and the body it carried.
 */
public class BesTVHttpResult {

    public int httpCode;
    public Object obj;

    public Object getObj() {
        return obj;
    }
}
