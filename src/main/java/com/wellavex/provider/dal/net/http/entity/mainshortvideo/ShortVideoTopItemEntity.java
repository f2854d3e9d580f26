/*
 * Models one entry of the top short video list. isAd decides from type and param whether the entry
 * is an ad. The entry also carries a mutable isPlaying flag that setPlaying changes in place, so
 * an instance shared by several views shows the same state in each.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import android.text.TextUtils;

import java.io.Serializable;

public class ShortVideoTopItemEntity implements Serializable {
    public String position;
    public String id;
    public String title;
    public String pic;
    public String video;
    public String score;
    public String allnum;
    public String uptime;
    public String tag;
    /**
     * param supplies the picture and extra the download details; only param takes part in the ad
     * test.
     */
    public AdParamEntity  param;
    public AdExtraEntity  extra;
    public String type;
    /**
     * is_ding is kept as an int and is never interpreted here.
     */
    public int is_ding;
    public boolean isPlaying;// 默认为false

    public String getAllnum() {
        return allnum;
    }

    public AdExtraEntity getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public int getIs_ding() {
        return is_ding;
    }

    public AdParamEntity getParam() {
        return param;
    }

    public String getPic() {
        return pic;
    }

    public String getPosition() {
        return position;
    }

    public String getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUptime() {
        return uptime;
    }

    public String getVideo() {
        return video;
    }

    /**
     * An item counts as an ad only when type is neither null nor empty and param is present. For
     * example, type "2" with param null gives false, and type "" with param set also gives false,
     * so a missing param turns an entry with a filled type into a plain video entry.
     */
    public boolean isAd() {
        return !TextUtils.isEmpty(type) && param != null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public void setExtra(AdExtraEntity extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_ding(int is_ding) {
        this.is_ding = is_ding;
    }

    public void setParam(AdParamEntity param) {
        this.param = param;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * This class never clears the flag by itself, so when another entry starts playing the caller
     * must reset the old one.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
