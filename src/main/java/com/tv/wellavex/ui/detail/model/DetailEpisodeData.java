/*
 * Holds one entry of a title's episode list as plain string fields. isVip and isPrevue turn the
 * "1"-flagged strings into booleans.
 */
package com.tv.wellavex.ui.detail.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * 影片的分集信息
 */

public class DetailEpisodeData implements BaseBean {
    private String type;         //类型

    private String ep_id;       //剧集id

    private String vip;        //是否是vip

    private String prevue;      //是否是预告序列

    private String ep_title;              //剧集标题

    private String uuid;

    private List<String> extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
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

    public String getEp_title() {
        return ep_title;
    }

    public void setEp_title(String ep_title) {
        this.ep_title = ep_title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getExtra() {
        return extra;
    }

    public void setExtra(List<String> extra) {
        this.extra = extra;
    }

    /**
     * True only when vip is exactly "1"; null, "0" or any other text gives false. Calling equals
     * on the literal means a null vip causes no exception.
     */
    public boolean isVip(){
        return "1".equals(vip);
    }

    /**
     * Same rule as isVip applied to prevue: only "1" counts, and a null prevue yields false.
     */
    public boolean isPrevue(){
        return "1".equals(prevue);
    }
}
