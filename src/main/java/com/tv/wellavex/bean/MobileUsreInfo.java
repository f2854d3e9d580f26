package com.tv.wellavex.bean;

/** The server's answer to the WeChat entry's user-info request: errcode 10000 = the user was found. */
public class MobileUsreInfo implements BaseBean {

    public int errcode;
    public WXMobileUserInfo info;

    public int getErrcode() {
        return errcode;
    }

    public WXMobileUserInfo getInfo() {
        return info;
    }
}
