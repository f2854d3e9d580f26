/*
 * Describes one playback source of a live room as seven String fields with getters and setters. It
 * is the element type of LiveRoomEntity.room_urls.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * There is no toString override, so logging an instance shows only Object's class name and hash
 * code.
 */
public class LiveUrlEntity implements Serializable {

    public String liveSourceId;
    public String name;
    public String effectiveTime;
    public String protocol;
    public String sdPlayUrl;
    /**
     * Stored as text rather than a boolean, like effectiveTime, so nothing here parses or checks
     * its value.
     */
    public String isUseP2p;
    /**
     * Separate from sdPlayUrl, and neither getter falls back to the other when one is null.
     */
    public String shdPlayUrl;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getIsUseP2p() {
        return isUseP2p;
    }

    public String getLiveSourceId() {
        return liveSourceId;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSdPlayUrl() {
        return sdPlayUrl;
    }

    public String getShdPlayUrl() {
        return shdPlayUrl;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setIsUseP2p(String isUseP2p) {
        this.isUseP2p = isUseP2p;
    }

    public void setLiveSourceId(String liveSourceId) {
        this.liveSourceId = liveSourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSdPlayUrl(String sdPlayUrl) {
        this.sdPlayUrl = sdPlayUrl;
    }

    public void setShdPlayUrl(String shdPlayUrl) {
        this.shdPlayUrl = shdPlayUrl;
    }
}
