package com.tv.wellavex.bean;

/**
 * The server's WeChat sign-in settings (getWeixinLoginData): the open-platform app id and secret,
 * as the server hands them (encoded).
 */
public class WXResourceData implements BaseBean {

    public String appid;
    public String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
