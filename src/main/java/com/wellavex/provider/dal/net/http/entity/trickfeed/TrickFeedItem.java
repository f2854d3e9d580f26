/*
 * Holds one entry of a feed section: a picture, two app ids, a source label and an appType string
 * that isApp checks against the APP_TYPE_ constants. Every field is a public mutable String with a
 * matching getter and setter.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import app.device.util.StringUtils2;

import java.io.Serializable;

public class TrickFeedItem implements Serializable {
    public static final String APP_TYPE_APP = "1";
    public static final String APP_TYPE_MODULE = "2";

    public String pic;// 图片
    public String appId;// 应用ID
    public String aid;
    public String appType;// 类型，APP_TYPE_APP 或 APP_TYPE_MODULE
    public String from;// 数据来源

    public String getAid() {
        return aid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getFrom() {
        return from;
    }

    public String getPic() {
        return pic;
    }

    public boolean isApp() {
        // Puts the constant first and the possibly null appType second, so the check goes through
        // StringUtils2.equalsSafe instead of calling a method on appType.
        return StringUtils2.equalsSafe(APP_TYPE_APP, appType);
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        // Prints pic under the label img, and leaves out appType and from.
        return "TrickFeedItem{" + "img='" + pic + '\'' + ", appId='" + appId + '\'' + ", aid='" + aid + '\'' + '}';
    }
}
