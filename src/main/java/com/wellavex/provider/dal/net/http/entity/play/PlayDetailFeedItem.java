/*
 * Holds one feed entry that pairs a media detail id with a kind id. These are the same two strings
 * PlayDetailFeed keeps, and both are quoted in toString.
 */
package com.wellavex.provider.dal.net.http.entity.play;

import java.io.Serializable;

/**
 * 需要的feed item
 */

public class PlayDetailFeedItem implements Serializable{
    public String mediaDetailId;
    public String kindId;

    public String getMediaDetailId() {
        return mediaDetailId;
    }

    public String getKindId() {
        return kindId;
    }

    public void setMediaDetailId(String mediaDetailId) {
        this.mediaDetailId = mediaDetailId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    @Override
    public String toString() {
        return "PlayDetailFeedItem{" +
            "mediaDetailId='" + mediaDetailId + '\'' +
            ", kindId='" + kindId + '\'' +
            '}';
    }
}
