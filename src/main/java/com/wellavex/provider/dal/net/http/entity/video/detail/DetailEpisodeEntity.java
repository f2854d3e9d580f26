/*
 * Carries one episode of a video as strings from the server, with isPrevue and isVip turning the
 * flag strings into booleans.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class DetailEpisodeEntity implements Serializable {

    public String ep_title;//选集名称
    public String ep_id; //选集ID
    public String prevue;//预告片标识 0:非预告片，1:预告片
    public String type; //类型
    public String uuid; //选集UUID
    public String vip; //0:免费，1:付费
    //额外数据
    public List<String> extra;

    public String getEp_id() {
        return ep_id;
    }

    public String getEp_title() {
        return ep_title;
    }

    /**
     * Returns the stored list itself, not a copy, so any change made through it also changes this
     * entity.
     */
    public List<String> getExtra() {
        return extra;
    }

    public String getPrevue() {
        return prevue;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVip() {
        return vip;
    }

    public boolean isPrevue() {
        // Matches the exact string only: "1" gives true, while null, "0", " 1" or "true" all give
        // false; calling equals on the literal keeps a null prevue from throwing.
        return "1".equals(prevue);
    }

    public boolean isVip() {
        // Follows the same rule as isPrevue: only the exact string "1" counts, so a null vip gives
        // false.
        return "1".equals(vip);
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public void setEp_title(String ep_title) {
        this.ep_title = ep_title;
    }

    public void setExtra(List<String> extra) {
        this.extra = extra;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
