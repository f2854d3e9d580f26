/*
 * Holds a set of app-related values, all plain strings except the int appCount, with a getter and
 * a setter for each field and a toString for logging. Nothing is checked or derived, so every
 * String may be null, and callers parse any numeric text such as appsize or appcode themselves.
 */
package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serial form is computed from the class shape. Adding or
 * removing a field stops older serialized copies from being read back.
 */
public class MineInfoEntity implements Serializable {
    public String appid;
    public String baoming;
    public String banben;
    public String appcode;
    public String lastapp;
    public String appsize;
    public String source;
    public String color;
    /**
     * isdisplay is a string rather than a boolean; this class never tests it.
     */
    public String isdisplay;
    public String apptitle;
    public String upinfo;
    public String md5v;
    public String appico;
    public String downurl;
    public String reurl;
    public String reurl2;
    public String dburl;
    /**
     * appCount is the only numeric field and reads 0 until set.
     */
    public int appCount;
    /**
     * packageName and baoming are separate fields, each with its own getter and setter, and
     * neither is filled from the other.
     */
    public String packageName;

    public int getAppCount() {
        return appCount;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getAppico() {
        return appico;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getBanben() {
        return banben;
    }

    public String getBaoming() {
        return baoming;
    }

    public String getColor() {
        return color;
    }

    public String getDburl() {
        return dburl;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getIsdisplay() {
        return isdisplay;
    }

    public String getLastapp() {
        return lastapp;
    }

    public String getMd5v() {
        return md5v;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public String getSource() {
        return source;
    }

    public String getUpinfo() {
        return upinfo;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIsdisplay(String isdisplay) {
        this.isdisplay = isdisplay;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    @Override
    public String toString() {
        // The text starts with AppInfo rather than the class name, so a log search for
        // MineInfoEntity will not find it. It prints every field in declaration order.
        return "AppInfo{" +
                "appid='" + appid + '\'' +
                ", baoming='" + baoming + '\'' +
                ", banben='" + banben + '\'' +
                ", appcode='" + appcode + '\'' +
                ", lastapp='" + lastapp + '\'' +
                ", appsize='" + appsize + '\'' +
                ", source='" + source + '\'' +
                ", color='" + color + '\'' +
                ", isdisplay='" + isdisplay + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", upinfo='" + upinfo + '\'' +
                ", md5v='" + md5v + '\'' +
                ", appico='" + appico + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", dburl='" + dburl + '\'' +
                ", appCount=" + appCount +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
