/*
 * Data holder for an auth id, a message and a redirect URL, read and written only through the
 * getters and setters; each field starts as null until set.
 */
package com.tv.wellavex.ui.main.history.model;

import com.tv.wellavex.bean.BaseBean;

public class LoginData  implements BaseBean
{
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
