/*
 * Describes an app to fetch: id, title, icon, package name, a length kept as a string, an MD5
 * value, a download URL and two further URLs. Two helpers add fallbacks: getApptitle(String) uses
 * the given default title, and getLength turns the string length into an int, with 0 when parsing
 * fails.
 */
package com.wellavex.provider.dal.net.http.entity;

import app.device.util.StringUtils2;

import java.io.Serializable;

public class AppBaseEntity implements Serializable {
    public String appid;
    public String apptitle;
    public String icon;
    public String packname;
    public String content_length;
    public String md5v;
    public String downurl;
    public String reurl;
    public String reurl2;

    public String getAppid() {
        return appid;
    }

    /**
     * Returns defaultTitle whenever StringUtils2.isEmpty accepts the stored title.
     */
    public String getApptitle(String defaultTitle) {
        return !StringUtils2.isEmpty(apptitle) ? apptitle : defaultTitle;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Integer.parseInt takes only plain decimal integers. "1048576" gives 1048576, while null,
     * "12.5", " 42" (a leading space) or a value above the int range throws, and the exception is
     * swallowed, leaving 0.
     */
    public int getLength() {
        int value = 0;
        try {
            value = Integer.parseInt(content_length);
        } catch (Exception e) {
        }
        return value;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getPackname() {
        return packname;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public void setContent_length(String content_length) {
        this.content_length = content_length;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    /**
     * The printed label reads PlayerEntity, not AppBaseEntity, which matters when searching logs
     * for these objects.
     */
    @Override
    public String toString() {
        return "PlayerEntity{" +
                "appid='" + appid + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", icon='" + icon + '\'' +
                ", packname='" + packname + '\'' +
                ", content_length='" + content_length + '\'' +
                ", md5v='" + md5v + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                '}';
    }


}
