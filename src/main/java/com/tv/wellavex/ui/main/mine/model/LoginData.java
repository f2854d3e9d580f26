/*
 * Plain bean carrying authid, msg and redirecturl strings over public fields with a getter and
 * setter each; nothing is checked or defaulted, so unset fields read null.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

public class LoginData implements BaseBean {
    public String authid;
    public String msg;
    public String redirecturl;

    public String getAuthid() {
        return this.authid;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getRedirecturl() {
        return this.redirecturl;
    }

    public void setAuthid(String str) {
        this.authid = str;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setRedirecturl(String str) {
        this.redirecturl = str;
    }
}
