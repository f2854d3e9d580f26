/*
 * Holds one app's descriptive and download fields as a plain bean with public fields and a getter
 * and setter for each. Every field except appCount is a String, so values such as appsize,
 * isdisplay and md5v stay text here. toString joins all nineteen fields into one line for logging.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

/**
 * The fields are public as well as having accessors, so callers can write them directly and a
 * setter is not the only way to change a value.
 */
public class AppInfo implements BaseBean {
    /**
     * This is a primitive field, so it reads 0 rather than null when never set, unlike every other
     * field here.
     */
    public int appCount;
    public String appcode;
    public String appico;
    public String appid;
    public String appsize;
    public String apptitle;
    public String banben;
    public String baoming;
    public String color;
    public String dburl;
    public String downurl;
    public String isdisplay;
    public String lastapp;
    public String md5v;
    public String packageName;
    public String reurl;
    public String reurl2;
    public String source;
    public String upinfo;

    public int getAppCount() {
        return this.appCount;
    }

    public String getAppcode() {
        return this.appcode;
    }

    public String getAppico() {
        return this.appico;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getAppsize() {
        return this.appsize;
    }

    public String getApptitle() {
        return this.apptitle;
    }

    public String getBanben() {
        return this.banben;
    }

    public String getBaoming() {
        return this.baoming;
    }

    public String getColor() {
        return this.color;
    }

    public String getDburl() {
        return this.dburl;
    }

    public String getDownurl() {
        return this.downurl;
    }

    public String getIsdisplay() {
        return this.isdisplay;
    }

    public String getLastapp() {
        return this.lastapp;
    }

    public String getMd5v() {
        return this.md5v;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getReurl() {
        return this.reurl;
    }

    public String getReurl2() {
        return this.reurl2;
    }

    public String getSource() {
        return this.source;
    }

    public String getUpinfo() {
        return this.upinfo;
    }

    public void setAppCount(int i) {
        this.appCount = i;
    }

    public void setAppcode(String str) {
        this.appcode = str;
    }

    public void setAppico(String str) {
        this.appico = str;
    }

    public void setAppid(String str) {
        this.appid = str;
    }

    public void setAppsize(String str) {
        this.appsize = str;
    }

    public void setApptitle(String str) {
        this.apptitle = str;
    }

    public void setBanben(String str) {
        this.banben = str;
    }

    public void setBaoming(String str) {
        this.baoming = str;
    }

    public void setColor(String str) {
        this.color = str;
    }

    public void setDburl(String str) {
        this.dburl = str;
    }

    public void setDownurl(String str) {
        this.downurl = str;
    }

    public void setIsdisplay(String str) {
        this.isdisplay = str;
    }

    public void setLastapp(String str) {
        this.lastapp = str;
    }

    public void setMd5v(String str) {
        this.md5v = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setReurl(String str) {
        this.reurl = str;
    }

    public void setReurl2(String str) {
        this.reurl2 = str;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setUpinfo(String str) {
        this.upinfo = str;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration, with appid first and
        // packageName last. String fields are wrapped in single quotes and print as null when
        // unset, while appCount prints bare.
        return "AppInfo{appid='" + this.appid + "', baoming='" + this.baoming + "', banben='" + this.banben + "', appcode='" + this.appcode + "', lastapp='" + this.lastapp + "', appsize='" + this.appsize + "', source='" + this.source + "', color='" + this.color + "', isdisplay='" + this.isdisplay + "', apptitle='" + this.apptitle + "', upinfo='" + this.upinfo + "', md5v='" + this.md5v + "', appico='" + this.appico + "', downurl='" + this.downurl + "', reurl='" + this.reurl + "', reurl2='" + this.reurl2 + "', dburl='" + this.dburl + "', appCount=" + this.appCount + ", packageName='" + this.packageName + "'}";
    }
}
