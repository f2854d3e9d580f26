package com.tv.wellavex.bean;

/** A WeChat user as the server hands it: nickname and header picture. */
public class WXMobileUserInfo implements BaseBean {

    public String nickname;
    public String headimgurl;
}
