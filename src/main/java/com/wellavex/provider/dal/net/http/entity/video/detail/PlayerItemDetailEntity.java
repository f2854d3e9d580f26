/*
 * Describes one playable item: id and uuid, an int type, a title, prevue and vip strings, app data
 * in a PlayerItemInfoDetailEntity, a RouterInfo jump, a drm_info string and a list of
 * DetailEpisodePageEntity pages.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerItemDetailEntity implements Serializable {

    public String id;
    public String uuid;
    /**
     * A primitive int, so an absent type reads as 0.
     */
    public int type;
    public String title;
    /**
     * These are raw strings with no boolean helpers; unlike DetailEpisodeEntity, no method here
     * tests them against "1".
     */
    public String prevue;
    public String vip;
    public PlayerItemInfoDetailEntity info;
    public RouterInfo jumpConfig;
    public String drm_info;
    public ArrayList<DetailEpisodePageEntity> episode;

    public String getDrm_info() {
        return drm_info;
    }

    public ArrayList<DetailEpisodePageEntity> getEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }

    public PlayerItemInfoDetailEntity getInfo() {
        return info;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPrevue() {
        return prevue;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVip() {
        return vip;
    }
}
