/*
 * Holds one message item read from JSON by Gson and carried between components through
 * Serializable. The fields cover how the item is shown (title, icons, pictures), how it opens
 * (opentype, openid), the app download details and a router jump config. The string constants name
 * values of type. A few accessors add fallbacks: getAppcode(int) parses the code string,
 * getAppid(String) replaces null, and getLastapp and setLastapp read and write mtime.
 */
package com.dalsaria.flames.provider.dal.net.http.entity.message;

import com.dalsaria.flames.ui.base.router.RouterInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息信息
 */
public class MessageData implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable across compatible field changes;
     * jumpconfig must also be Serializable when non-null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 消息类型:1应用类型，2图文类型
     */
    public final static String TYPE_APP = "1";//应用
    /**
     * The type codes are Strings, so compare them with equals; the codes shown are "1", "2", "4"
     * and "7".
     */
    public final static String TYPE_PIC = "2";//图文

    public final static String TYPE_FORCE = "7";//强制推广
    public final static String TYPE_DETAIL = "4";//推广详情

    private String type; //1
    private String title; //标题为空不显示标题栏
    private String litpic;//标题栏图标
    private String details;//是否显示详情,如果为空不显示 ，图文必传
    private String opentype; //方式:1应用，2.dbrouter透传，3视频播放器，4...,5精品资源详情(source-海外,id资源id) *图文类可空
    private String openid;
    private String pic;  //宽:560*高：420
    private String hui_pic;//暗处版图片
    /**
     * The JSON key is typeid, all lowercase, while the Java name is typeId.
     */
    @SerializedName("typeid")
    private String typeId;

    /**
     * A primitive boolean, so it reads as false when the key is absent.
     */
    private boolean isSave;//是否已经保存连接

    private String small;//清晰度

    //解析应用所需Key
    private String mtime;//应用最后修改时间
    private String appid;
    private String appname;
    private String baoming; //包名地址
    private String download_url;//网络地址下载
    private String download_reurl;//下载的apk地址
    private String download_reurl2;
    /**
     * Kept as text exactly as received; nothing here parses it as a number.
     */
    private String content_length;
    private String md5v;
    private String appver;//应用版本
    private String appsize;//应用大小
    /**
     * Stored as a String; getAppcode(int) gives a parsed int with a fallback.
     */
    private String appcode;//应用版本code
    //解析DBRouter模式所需Key
    private String jumptype; //站内应用打开方式:1广播应用，2.dbrouter透传(跳播放页的默认值),5精品资源详情(source-海外,id资源id)
    /**
     * A nested JSON object, read by Gson into a RouterInfo.
     */
    private RouterInfo jumpconfig;//dbrouter的基本json字段

    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public RouterInfo getJumpconfig() {
        return jumpconfig;
    }

    public void setJumpconfig(RouterInfo jumpconfig) {
        this.jumpconfig = jumpconfig;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getAppcode() {
        return appcode;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank or non-numeric text, and each
     * of those returns the default: "12" gives 12, while "1.2", " 12" and null give defaultValue.
     */
    public int getAppcode(int defaultValue) {
        try {
            return Integer.parseInt(appcode);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDownload_reurl() {
        return download_reurl;
    }

    public void setDownload_reurl(String download_reurl) {
        this.download_reurl = download_reurl;
    }

    public String getDownload_reurl2() {
        return download_reurl2;
    }

    public void setDownload_reurl2(String download_reurl2) {
        this.download_reurl2 = download_reurl2;
    }

    public String getContent_length() {
        return content_length;
    }

    public void setContent_length(String content_length) {
        this.content_length = content_length;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * These accessors go by a different name but read and write mtime, so the JSON key is still
     * mtime.
     */
    public String getLastapp() {
        return mtime;
    }

    public void setLastapp(String lastapp) {
        this.mtime = lastapp;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean getIsSave() {
        return isSave;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public String getHui_pic() {
        return hui_pic;
    }

    public void setHui_pic(String hui_pic) {
        this.hui_pic = hui_pic;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppid(String defaultValue) {
        // Only null is replaced; an empty string is returned as it is.
        return appid != null ? appid : defaultValue;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getBaoming() {
        return baoming;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    @Override
    public String toString() {
        // Prints every field, with mtime under its field name rather than its accessor name,
        // lastapp.
        return "MessageData{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", litpic='" + litpic + '\'' +
                ", details='" + details + '\'' +
                ", opentype='" + opentype + '\'' +
                ", openid='" + openid + '\'' +
                ", pic='" + pic + '\'' +
                ", hui_pic='" + hui_pic + '\'' +
                ", typeId='" + typeId + '\'' +
                ", isSave=" + isSave +
                ", small='" + small + '\'' +
                ", mtime='" + mtime + '\'' +
                ", appid='" + appid + '\'' +
                ", appname='" + appname + '\'' +
                ", baoming='" + baoming + '\'' +
                ", download_url='" + download_url + '\'' +
                ", download_reurl='" + download_reurl + '\'' +
                ", download_reurl2='" + download_reurl2 + '\'' +
                ", content_length='" + content_length + '\'' +
                ", md5v='" + md5v + '\'' +
                ", appver='" + appver + '\'' +
                ", appsize='" + appsize + '\'' +
                ", appcode='" + appcode + '\'' +
                ", jumptype='" + jumptype + '\'' +
                ", jumpconfig=" + jumpconfig +
                ", position='" + position + '\'' +
                '}';
    }
}
