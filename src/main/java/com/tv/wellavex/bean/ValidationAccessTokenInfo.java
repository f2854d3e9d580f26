package com.tv.wellavex.bean;

/** WeChat's answer to an access-token check (sns/auth): errcode 0 = the token is valid. */
public class ValidationAccessTokenInfo implements BaseBean {

    public int errcode = -1;

    public int getErrcode() {
        return errcode;
    }
}
