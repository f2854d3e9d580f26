/*
 * Holds one album category record from an HTTP response as public mutable fields with bean-style
 * getters and setters, and is Serializable so an instance can be stored or passed whole. Most
 * getters return their field unchanged. The topic getters turn null into an empty string, and the
 * id getters unbox their Integer fields to int.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import app.device.util.StringUtils2;

import java.io.Serializable;

/***************
 * 专辑分类实体
 ***************/
public class AlbumDataEntity implements Serializable {

    public String param1;//专题名
    public String bgimg;//背景图地址
    public String viewmore;//值为1时显示查看更多
    /**
     * Boxed so it can be absent, but getTopId unboxes it, so calling that getter while this is
     * null throws NullPointerException.
     */
    public Integer topId;//专辑id
    public Integer vodid;
    public String catName;  //专辑分类名称。
    public String topicId;  // 话题ID
    public String topicName;  // 话题名称

    public String getBgimg() {
        return bgimg;
    }

    public String getCatName() {
        return catName;
    }

    public String getParam1() {
        return param1;
    }

    public int getTopId() {
        return topId;
    }

    public String getTopicId() {
        return topicId == null ? "" : topicId;
    }

    public String getTopicName() {
        return topicName == null ? "" : topicName;
    }

    public String getViewmore() {
        return viewmore;
    }

    /**
     * Follows the same unboxing rule as getTopId, so vodid must be non-null when this is called.
     */
    public int getVodid() {
        return vodid;
    }

    /**
     * Compares viewmore against the literal "1" through StringUtils2.equalsSafe instead of calling
     * equals on the field, which may be null.
     */
    public boolean idHasViewMore() {
        return StringUtils2.equalsSafe("1", getViewmore());
    }


    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    @Override
    public String toString() {
        // Leaves out topicId and topicName, so log output does not show the topic.
        return "AlbumDataEntity{" +
                "param1='" + param1 + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", viewmore='" + viewmore + '\'' +
                ", topId=" + topId +
                ", vodid=" + vodid +
                ", catName='" + catName + '\'' +
                '}';
    }
}
