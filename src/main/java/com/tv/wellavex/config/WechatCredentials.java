package com.tv.wellavex.config;

/**
 * The app's WeChat open-platform id, which AppRegister registers with WeChat. The real id is not
 * part of the project; this is its placeholder.
 */
public final class WechatCredentials {
    public static final String APP_ID = "CHANGEME";

    private WechatCredentials() {
    }
}
