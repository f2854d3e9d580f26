/*
 * Holds one item's detail record as plain fields with getters and setters, and orders records by
 * playervisit, largest first, through compareTo. Apart from compareTo, every method only reads or
 * writes one field without checks, so null strings and zero numbers pass through unchanged.
 */
package com.tv.wellavex.ui.detail.model;

import com.tv.wellavex.bean.BaseBean;

public class PlayerItemInfoDetailData implements BaseBean,Comparable<PlayerItemInfoDetailData> {

    /**
     * All fields are strings except content_length and playervisit. None is set at construction,
     * so each getter returns null, or 0 for the two numbers, until its setter runs.
     */
    private String appid;
    private String apptitle;
    private String appcode;
    private String appsize;
    private String apptype;
    private String appico;
    private String md5v;
    private String banben;
    private String xiao;
    private String reurl;
    private String reurl2;
    private String ku;
    private String dburl;
    private String packname;
    private String downurl;
    private String yingfeike0_downurl;
    private String boshilian0_downurl;
    private int content_length;
    /**
     * This is the only field compareTo reads. A new instance starts at 0, so a record never given
     * a count sorts as if it had no visits.
     */
    private long playervisit;

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public String getBoshilian0_downurl() {
        return boshilian0_downurl;
    }

    public void setBoshilian0_downurl(String boshilian0_downurl) {
        this.boshilian0_downurl = boshilian0_downurl;
    }

    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getKu() {
        return ku;
    }

    public void setKu(String ku) {
        this.ku = ku;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public String getXiao() {
        return xiao;
    }

    public void setXiao(String xiao) {
        this.xiao = xiao;
    }

    public String getYingfeike0_downurl() {
        return yingfeike0_downurl;
    }

    public void setYingfeike0_downurl(String yingfeike0_downurl) {
        this.yingfeike0_downurl = yingfeike0_downurl;
    }

    public long getPlayervisit() {
        return playervisit;
    }

    public void setPlayervisit(long playervisit) {
        this.playervisit = playervisit;
    }

    /**
     * Sorts in descending order of playervisit. With this at 5 and o at 9, 9 - 5 = 4 is positive,
     * so this record is placed after o.
     */
    @Override
    public int compareTo(PlayerItemInfoDetailData o) {
        // A null argument returns 0, counted as equal, instead of throwing.
        return o == null ? 0 : (int) (o.getPlayervisit() - this.playervisit);
    }
}
