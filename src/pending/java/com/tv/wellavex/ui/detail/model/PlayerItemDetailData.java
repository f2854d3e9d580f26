/*
 * Describes one playable item on the detail screen. It holds identifiers and flags (id, aid, cid,
 * tj_pgid, vip, prevue), an info block and episode pages. Alongside these it carries UI state
 * (left/right markers, firstIndex, appidIndex, the selected-episode message) and an anthology Dao
 * handle that callers attach to the same object. Every accessor stores and returns references
 * directly, so the episode list and the Dao are shared with whoever supplied them.
 */
package com.tv.wellavex.ui.detail.model;

import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.BaseBean;

import java.util.ArrayList;

/**
 * 影片播放基本信息
 */

public class PlayerItemDetailData implements BaseBean{

    private String id;          //影片id

    private String prevue;      //是否是预告序列

    private String title;       //影片标题

    private String img;        //片库图片

    private String drm_info;    //加密链接信息

    private String uuid;

    /**
     * Unlike the string flags, type is an int and reads 0 when never set.
     */
    private int type;           //类型

    /**
     * Kept as the raw string. Unlike DetailEpisodeData, this class has no boolean helper for it.
     */
    private String vip;         //是否是vip

    private String tj_pgid;     //专辑id

    private String cid;         //频道id

    private String aid;         //专辑内单个影片id

    private String tag;

    private PlayerItemInfoDetailData info;  //基本信息

    /**
     * Declared as ArrayList rather than List, so setEpisode accepts only ArrayList instances.
     */
    private ArrayList<DetailEpisodePageData> episode;     //多个isVip，Prevue    根据类型有多个提供

    private boolean isRight;     //一些UI上适配的处理

    private boolean isLeft;      //一些UI上适配的处理

    /**
     * Starts at -1, so a negative value means no index has been assigned since construction. Check
     * for that before using it as a list position.
     */
    private int firstIndex = -1;    //一些UI上适配的处理

    /**
     * Uses the same -1 "not yet assigned" default as firstIndex.
     */
    private int appidIndex = -1;    //在付费专区进行选择时

    private String anthologyMsg;    //影片已选中的是第几集

    /**
     * ORMLite Dao over AnthologyRecord rows keyed by Integer. The item only keeps the reference
     * and never opens or closes it.
     */
    private Dao<AnthologyRecord, Integer> anthologyDao;     //每个影片的选集数据库
    private String copyright;

    /**
     * An int like type, reading 0 until setOutType is called.
     */
    private int outType;

    public String getDrm_info() {
        return drm_info;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDrm_info(String drm_info) {
        this.drm_info = drm_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrevue() {
        return prevue;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public PlayerItemInfoDetailData getInfo() {
        return info;
    }

    public void setInfo(PlayerItemInfoDetailData info) {
        this.info = info;
    }


    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getAppidIndex() {
        return appidIndex;
    }

    public void setAppidIndex(int appidIndex) {
        this.appidIndex = appidIndex;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTj_pgid() {
        return tj_pgid;
    }

    public void setTj_pgid(String tj_pgid) {
        this.tj_pgid = tj_pgid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAnthologyMsg() {
        return anthologyMsg;
    }

    public void setAnthologyMsg(String anthologyMsg) {
        this.anthologyMsg = anthologyMsg;
    }

    public Dao<AnthologyRecord, Integer> getAnthologyDao() {
        return anthologyDao;
    }

    public void setAnthologyDao(Dao<AnthologyRecord, Integer> anthologyDao) {
        this.anthologyDao = anthologyDao;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public ArrayList<DetailEpisodePageData> getEpisode() {
        return episode;
    }

    public void setEpisode(ArrayList<DetailEpisodePageData> episode) {
        this.episode = episode;
    }

}
