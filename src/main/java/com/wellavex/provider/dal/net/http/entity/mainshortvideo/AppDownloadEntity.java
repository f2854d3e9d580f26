/*
 * Holds one set of download values, all as strings: dburl, packname, downurl, appico, apptitle,
 * appid, reurl, reurl2, content_length and md5v. They are offered through getters only, and
 * toString prints every field.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AppDownloadEntity implements Serializable{
    public String dburl;
    public String packname;
    public String downurl;
    public String appico;
    public String apptitle;
    public String appid;
    public String reurl;
    public String reurl2;
    /**
     * content_length is a string, so any size check needs the caller to parse it and to handle
     * null or non-numeric text.
     */
    public String content_length;
    public String md5v;

    public String getAppico() {
        return appico;
    }

    public String getAppid() {
        return appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getDburl() {
        return dburl;
    }

    public String getDownurl() {
        return downurl;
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

    @Override
    public String toString() {
        return "AppDownloadEntity{" +
                "dburl='" + dburl + '\'' +
                ", packname='" + packname + '\'' +
                ", downurl='" + downurl + '\'' +
                ", appico='" + appico + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", appid='" + appid + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", content_length='" + content_length + '\'' +
                ", md5v='" + md5v + '\'' +
                '}';
    }
}
