/*
 * Carries one media item from search and related screens as plain mutable fields, nearly all
 * strings, read and written through getters and setters with no validation. Besides the common
 * search fields, it groups extra fields for an actor's-films list, the old search result click and
 * play records, so one object can stand for any of them. Fields that a source doesn't fill stay
 * null, 0 or false. Two accessors apply defaults, for the fullscreen and VIP flags. The app id
 * list is converted from an int array on write and copied on read.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class SearchDataBean implements BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 年份
     */
    private String year;
    /**
     * 标题
     */
    private String title;
    /**
     * 0  未知，1 点播 2 专辑
     */
    private String uuid;
    /**
     * 评分
     */
    private String score;
    /**
     * id
     */
    private String aid;
    /**
     * 连接
     */
    private String param;
    /**
     * 演员
     */
    private String uuid10;
    /**
     * 更新到多少集
     */
    private String uuid9;
    /**
     * 导演
     */
    private String uuid8;
    /**
     * 多少分钟
     */
    private String uuid7;
    /**
     * 地区
     */
    private String uuid6;
    /**
     * 图片地址
     */
    private String pic;
    /**
     * 剧情
     */
    private String uuid13;
    /**
     * 总集数
     */
    private String uuid11;
    /**
     * 是否vip
     */
    private String vip;
    /**
     * 预告片
     */
    private String prevue;
    private String epupdnm;
    private String act;
    private String uuid2;
    private String uuid3;
    private String uuid4;
    private String uuid5;
    /**
     * Public, so callers can also assign it directly and skip both the int conversion in setAppids
     * and the copying getter.
     */
    public List<String> appids;
    /**
     * A separate public list with no accessor here; setAppids and getAppids never touch it.
     */
    public List<String> appid;
    public String ismv;

    private String topId;

    public String getEpupdnm() {
        return epupdnm;
    }

    public void setEpupdnm(String epupdnm) {
        this.epupdnm = epupdnm;
    }

    public String getUuid11() {
        return uuid11;
    }

    public void setUuid11(String uuid11) {
        this.uuid11 = uuid11;
    }

    public String getUuid13() {
        return uuid13;
    }

    public void setUuid13(String uuid13) {
        this.uuid13 = uuid13;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPrevue() {
        return prevue;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUuid10() {
        return uuid10;
    }

    public void setUuid10(String uuid10) {
        this.uuid10 = uuid10;
    }

    public String getUuid9() {
        return uuid9;
    }

    public void setUuid9(String uuid9) {
        this.uuid9 = uuid9;
    }

    public String getUuid8() {
        return uuid8;
    }

    public void setUuid8(String uuid8) {
        this.uuid8 = uuid8;
    }

    public String getUuid7() {
        return uuid7;
    }

    public void setUuid7(String uuid7) {
        this.uuid7 = uuid7;
    }

    public String getUuid6() {
        return uuid6;
    }

    public void setUuid6(String uuid6) {
        this.uuid6 = uuid6;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUuid5() {
        return uuid5;
    }

    public void setUuid5(String uuid5) {
        this.uuid5 = uuid5;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid2() {
        return uuid2;
    }

    public void setUuid2(String uuid2) {
        this.uuid2 = uuid2;
    }

    public String getUuid3() {
        return uuid3;
    }

    public void setUuid3(String uuid3) {
        this.uuid3 = uuid3;
    }

    public String getUuid4() {
        return uuid4;
    }

    public void setUuid4(String uuid4) {
        this.uuid4 = uuid4;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    private String pingy;

    public String getPingy() {
        return pingy;
    }

    public void setPingy(String pingy) {
        this.pingy = pingy;
    }

    /** The ids of the apps that play this result, as the search answer gives them. */
    public void setAppids(int[] ids) {
        // Replaces any earlier list rather than appending to it; an empty array leaves an empty
        // list, and a null array throws NullPointerException in the loop.
        appids = new java.util.ArrayList<String>();
        for (int id : ids) {
            // Each id becomes its decimal text, so {3, 17} is stored as ["3", "17"].
            appids.add(String.valueOf(id));
        }
    }

    public java.util.ArrayList<String> getAppids() {
        // Returns a fresh copy, so edits to the returned list leave the stored ids unchanged;
        // gives null when no ids were ever set or the field was set to null.
        return appids == null ? null : new java.util.ArrayList<String>(appids);
    }

    // What the actor's-films list of a detail page adds to a result: its corner tag and source, the
    // player type it opens with, its fullscreen flag, and whether it is the list's "more" end item.
    private String tag;
    /**
     * Like goods, playUrl, is_hot, player, catid and jumpConfig below, this field has a getter but
     * no setter, so none of the class's methods can change it.
     */
    private String play_source;
    /**
     * Defaults to 0 when never set, unlike the string fields, which default to null.
     */
    private int is_aqyplayer;
    private String fullscreen;
    /**
     * Defaults to false, so an item counts as an ordinary entry until setEnd(true) marks it as the
     * list's end item.
     */
    private boolean end;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPlay_source() {
        return play_source;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public void setIs_aqyplayer(int is_aqyplayer) {
        this.is_aqyplayer = is_aqyplayer;
    }

    /**
     * Treats both null and an empty string as unset: with fullscreen empty, getFullscreen("0")
     * returns "0"; with fullscreen "1", it returns "1".
     */
    public String getFullscreen(String defaultValue) {
        return fullscreen == null || fullscreen.isEmpty() ? defaultValue : fullscreen;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    // What the old search's result click reads: the VIP flag ("0" when absent), the goods a VIP
    // result is bought with, a direct play address, and the hot flag ("1" shows the hot tag).
    private String is_vip;
    /**
     * Its type comes from the network entity classes, so this bean reuses the anthology response's
     * goods structure instead of a copy of its own.
     */
    private com.wellavex.provider.dal.net.http.entity.AnthologyEntity.GoodsBean goods;
    private String playUrl;
    private String is_hot;

    /**
     * Only null falls back to the default; unlike getFullscreen, an empty string is returned as it
     * is.
     */
    public String getIs_vip(String defaultValue) {
        return is_vip != null ? is_vip : defaultValue;
    }

    public com.wellavex.provider.dal.net.http.entity.AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getIs_hot() {
        return is_hot;
    }

    // What a play record adds (the history screen's records): the record's id (the video's, which
    // the screen moves into aid), the player it played in, its category, and its jump target.
    private String id;
    private String player;
    private String catid;
    private com.wellavex.provider.support.router.RouterInfo jumpConfig;

    /**
     * Distinct from aid: this returns the record id field, which only setId changes, so copying it
     * into aid is up to the caller.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayer() {
        return player;
    }

    public String getCatid() {
        return catid;
    }

    /**
     * Returns the stored router object itself, not a copy, so any change made through it is seen
     * by everyone holding this item.
     */
    public com.wellavex.provider.support.router.RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
