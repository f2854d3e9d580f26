/*
 * Holds the data for one application: the identity strings appid, apptitle, appico, packname,
 * appcode and apptype, URL-named strings such as downurl, reurl, reurl2 and dburl, further
 * strings, and one int, content_length. It is a flat bean in which each field is public and has a
 * plain getter and setter, and toString dumps them all. Its eighteen fields match, name for name,
 * those of PlayerItemInfoDetailEntity apart from that class's playervisit, though no code here
 * converts between the two.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

public class MovieAppDataEntity$AppidsEntity$InfoEntity implements Serializable {

    /**
     * Every field except content_length is a String that may be null, and no value is validated or
     * normalised when it is assigned.
     */
    public String appid;
    public String apptitle;
    public String appico;
    public String xiao;
    public String ku;
    public String appsize;
    public String packname;
    public String banben;
    public String appcode;
    public String downurl;
    public String reurl;
    public String reurl2;
    /**
     * This is the only primitive field, so an absent value reads as 0 rather than null, and a
     * stored 0 cannot be told apart from a missing one.
     */
    public int content_length;
    public String dburl;
    public String md5v;
    public String apptype;
    public String boshilian0_downurl;
    public String yingfeike0_downurl;

    /**
     * The getters return the stored reference or value directly, with no defaults.
     */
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

    public String getApptype() {
        return apptype;
    }

    public String getBanben() {
        return banben;
    }

    public String getBoshilian0_downurl() {
        return boshilian0_downurl;
    }

    public int getContent_length() {
        return content_length;
    }

    public String getDburl() {
        return dburl;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getKu() {
        return ku;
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

    public String getXiao() {
        return xiao;
    }

    public String getYingfeike0_downurl() {
        return yingfeike0_downurl;
    }

    /**
     * The setters store the argument as it is, null included, and return nothing, so they cannot
     * be chained.
     */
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

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public void setBoshilian0_downurl(String boshilian0_downurl) {
        this.boshilian0_downurl = boshilian0_downurl;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setKu(String ku) {
        this.ku = ku;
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

    public void setXiao(String xiao) {
        this.xiao = xiao;
    }

    public void setYingfeike0_downurl(String yingfeike0_downurl) {
        this.yingfeike0_downurl = yingfeike0_downurl;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order under the short name InfoEntity, quoting the
        // String values. A null field therefore shows as the quoted text 'null', e.g.
        // appid='null', which looks the same as the string "null". content_length prints without
        // quotes.
        return "InfoEntity{" + "appid='" + appid + '\'' + ", apptitle='" + apptitle + '\'' + ", appico='" + appico + '\'' + ", xiao='" + xiao + '\'' + ", ku='" + ku + '\'' + ", appsize='" + appsize + '\'' + ", packname='" + packname + '\'' + ", banben='" + banben + '\'' + ", appcode='" + appcode + '\'' + ", downurl='" + downurl + '\'' + ", reurl='" + reurl + '\'' + ", reurl2='" + reurl2 + '\'' + ", content_length=" + content_length + ", dburl='" + dburl + '\'' + ", md5v='" + md5v + '\'' + ", apptype='" + apptype + '\'' + ", boshilian0_downurl='" + boshilian0_downurl + '\'' + ", yingfeike0_downurl='" + yingfeike0_downurl + '\'' + '}';
    }
}
