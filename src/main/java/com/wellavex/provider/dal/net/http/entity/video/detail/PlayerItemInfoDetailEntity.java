/*
 * Holds a player application's identity fields, its download-related strings and a playervisit
 * time, and orders entries by that time with the latest first. Objects come either from the
 * no-argument constructor, with fields filled in later through setters or reflection, or from the
 * nine-argument constructor. compareTo reverses the usual argument order, so sorting a list of
 * these puts the most recently played entry first. setPlayervisit is the only step that changes an
 * entry's sort position.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

public class PlayerItemInfoDetailEntity implements Serializable, Comparable<PlayerItemInfoDetailEntity> {

    public String appcode;
    public String appico;
    public String appid;
    public String apptitle;
    public String packname;
    public String apptype;
    public String md5v;
    public String banben;
    public String downurl;
    public String ku;
    public String xiao;
    public String appsize;
    public String reurl;
    public String reurl2;
    public int content_length;
    public String dburl;
    public String boshilian0_downurl;
    public String yingfeike0_downurl;
    public long playervisit; // 上次被播放的时间戳

    /**
     * Kept because declaring the nine-argument constructor removes Java's implicit no-argument
     * one, and both reflective creation and plain new calls need it.
     */
    public PlayerItemInfoDetailEntity() {
    }

    /**
     * The parameter order (packname, apptitle, appid, appcode, apptype, md5v, banben, appico,
     * downurl) differs from the field order, and all are Strings, so a swapped argument still
     * compiles. Unset fields stay null and playervisit stays 0, which sorts after any positive
     * time.
     */
    public PlayerItemInfoDetailEntity(String packname, String apptitle, String appid, String appcode, String apptype, String md5v, String banben, String appico, String downurl) {
        this.appcode = appcode;
        this.appico = appico;
        this.appid = appid;
        this.apptitle = apptitle;
        this.packname = packname;
        this.apptype = apptype;
        this.md5v = md5v;
        this.banben = banben;
        this.downurl = downurl;
    }

    // 按上次播放时间倒序
    @Override
    public int compareTo(PlayerItemInfoDetailEntity o) {
        // The arguments are reversed to give descending order: with this.playervisit 200 and o's
        // 100, Long.compare(100, 200) is -1, so this entry comes first. Equal times give 0, and a
        // stable sort such as List.sort keeps their input order; a null argument also gives 0.
        return o == null ? 0 : Long.compare(o.getPlayervisit(), playervisit);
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

    public long getPlayervisit() {
        return playervisit;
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

    public void setPlayervisit(long playervisit) {
        // Changing the time does not re-sort any list that already holds this entry, so the list
        // must be sorted again to reflect it.
        this.playervisit = playervisit;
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
}
