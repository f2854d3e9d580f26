/*
 * Holds one album content item as public mutable fields with plain getters and setters, and is
 * Serializable for whole-object storage or transfer. Every getter returns its field as is, except
 * the extra getFullscreen overload, which substitutes a caller-supplied default when fullscreen is
 * null.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import java.io.Serializable;

/***************
 * 专辑内容实体
 ***************/
public class AlbumListBeanEntity implements Serializable {

    public String aid; //内容id
    public String pic; //专辑封面
    public String title; //专辑内容标题
    public String bg; //背景Bg
    public String tag; //专辑标签
    /**
     * This is a primitive int, so when no value is set it reads as 0 rather than null.
     */
    public int is_aqyplayer; //判断视频源
    public String play_source;  //初始化播放视频源
    /**
     * Stored as a String, so any flag value arrives as text and is not checked here.
     */
    public String fullscreen;  //是否全屏播放

    public String getAid() {
        return aid;
    }

    public String getBg() {
        return bg;
    }

    public String getFullscreen() {
        return fullscreen;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getPic() {
        return pic;
    }

    public String getPlay_source() {
        return play_source;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setFullscreen(String fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setIs_aqyplayer(int is_aqyplayer) {
        this.is_aqyplayer = is_aqyplayer;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlay_source(String play_source) {
        this.play_source = play_source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Omits bg, play_source and fullscreen from the output.
        return "AlbumListBeanEntity{" +
                "aid='" + aid + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", tag='" + tag + '\'' +
                ", is_aqyplayer=" + is_aqyplayer +
                '}';
    }

    /**
     * Returns fullscreen when set and the given default otherwise. For example, with fullscreen
     * null and default "0" it returns "0", while an empty string in fullscreen is returned as is.
     */
    public String getFullscreen(String defaultString) {
        return fullscreen != null ? fullscreen : defaultString;
    }
}
