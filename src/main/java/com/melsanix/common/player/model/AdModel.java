package com.melsanix.common.player.model;

/**
 * One ad the player shows: its id, url, duration and show type (PublicAdsState).
 */
public class AdModel {

    public String adId;
    public String adTime;
    public String adUrl;
    public String adType;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdTime(String adTime) {
        this.adTime = adTime;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
