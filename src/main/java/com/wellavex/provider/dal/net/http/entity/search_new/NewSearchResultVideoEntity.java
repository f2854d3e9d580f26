/*
 * Holds one video search hit as public fields with plain accessors. The JSON key "id" maps to
 * starId, so the class has no field called id. is_aqyplayer and is_hot are primitive ints, while
 * is_vip and ismv are strings. is_vip has only a getter that takes a default. fullscreen has both
 * a raw getter and a defaulting getter. goods reuses AnthologyEntity.GoodsBean.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import java.io.Serializable;

/**
 * 新搜索--视频搜索结果类
 */

public class NewSearchResultVideoEntity implements Serializable {
    public String act;
    /**
     * A primitive int, so it reads 0 rather than null when unset.
     */
    public int aid;
    //视频简介
    public String des;
    public String fullscreen;
    //点购实体
    public AnthologyEntity.GoodsBean goods;
    //视频海报地址
    public String img;
    //是否为爱奇艺视频
    public int is_aqyplayer;
    //是否热门
    public int is_hot;
    //是否为会员视频
    public String is_vip;
    //是否为电影
    public String ismv;
    //视频图片地址
    public String pic;
    //拼音
    public String pingy;
    //播放地址
    public String playUrl;
    //视频播放源
    public String play_source;
    //明星id
    @SerializedName(value = "id")
    public String starId;
    //视频标签
    public String tag;
    //视频标题
    public String title;
    public String topId;
    public String uuid13;

    public String getAct() {
        return act;
    }

    public int getAid() {
        return aid;
    }

    public String getDes() {
        return des;
    }

    public String getFullscreen() {
        return fullscreen;
    }

    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public String getImg() {
        return img;
    }

    /**
     * A primitive int, so an unset flag reads 0 and there is no null case to handle.
     */
    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public int getIs_hot() {
        return is_hot;
    }

    /**
     * This is the only getter for is_vip. For example, getIs_vip("0") returns "0" when is_vip is
     * null. Any non-null value, even an empty one, is returned as is.
     */
    public String getIs_vip(String defaultValue) {
        return is_vip != null ? is_vip : defaultValue;
    }

    public String getPic() {
        return pic;
    }

    public String getPingy() {
        return pingy;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlay_source() {
        return play_source;
    }

    public String getStarId() {
        return starId;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTopId() {
        return topId;
    }

    public String getUuid13() {
        return uuid13;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFullscreen(String fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_aqyplayer(int is_aqyplayer) {
        this.is_aqyplayer = is_aqyplayer;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlay_source(String play_source) {
        this.play_source = play_source;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setUuid13(String uuid13) {
        this.uuid13 = uuid13;
    }

    /**
     * Mirrors getIs_vip. Use this one instead of getFullscreen() when a null result would break
     * the caller.
     */
    public String getFullscreen(String defaultValue) {
        return fullscreen != null ? fullscreen : defaultValue;
    }
}
