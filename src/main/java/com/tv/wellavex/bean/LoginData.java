/*
 * Holds authid, msg and redirecturl behind plain getters and setters. The fields are private,
 * start as null, and are stored and returned unchanged with no checks.
 */
package com.tv.wellavex.bean;

public class LoginData implements BaseBean{

    private String authid;
    private String msg;
    private String redirecturl;

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }
}
