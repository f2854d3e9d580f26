package com.tv.wellavex.bean;

/**
 * WeChat's answer to the sign-in code exchange (sns/oauth2/access_token): the access token and
 * the user's openid, both empty when the exchange failed.
 */
public class MobileWeiXinLoginResult implements BaseBean {

    public String access_token;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
