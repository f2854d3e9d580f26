/*
 * Holds one news video item as decoded from JSON by Gson, with public fields and matching getters
 * and setters. Gson fills most fields by their own names, while startTime and beforeTime take
 * their values from the renamed JSON keys given by annotations. Nothing is checked or defaulted,
 * so a key absent from the JSON leaves null for the strings and zero for eplen and startTime.
 */
package com.wellavex.provider.dal.net.http.entity.video.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItemEntity implements Serializable {
    public int         eplen;
    public String      id;
    public String      iqyepid;
    public String      iqyid;//爱奇艺的视频id
    public String      pic;//图片
    /**
     * The JSON key is spelled "startime" with one t. Renaming the Java field is harmless, but
     * changing the annotation value stops the mapping.
     */
    @SerializedName("startime")
    public long        startTime;//开始时间
    /**
     * Filled from the JSON key "inTime" and kept as raw text. Nothing here parses it, so its
     * format is whatever the server sends.
     */
    @SerializedName("inTime")
    public String      beforeTime;//进入时间多久之前
    public String      title;
    public String      cid;


    public String getBeforeTime() {
        return beforeTime;
    }

    public String getCid() {
        return cid;
    }

    public int getEplen() {
        return eplen;
    }

    public String getId() {
        return id;
    }

    public String getIqyepid() {
        return iqyepid;
    }

    public String getIqyid() {
        return iqyid;
    }

    public String getPic() {
        return pic;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setBeforeTime(String beforeTime) {
        this.beforeTime = beforeTime;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEplen(int eplen) {
        this.eplen = eplen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIqyepid(String iqyepid) {
        this.iqyepid = iqyepid;
    }

    public void setIqyid(String iqyid) {
        this.iqyid = iqyid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field except cid.
        return "NewsItemEntity{" +
                "eplen=" + eplen +
                ", id='" + id + '\'' +
                ", iqyepid='" + iqyepid + '\'' +
                ", iqyid='" + iqyid + '\'' +
                ", pic='" + pic + '\'' +
                ", startTime=" + startTime +
                ", beforeTime='" + beforeTime + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
