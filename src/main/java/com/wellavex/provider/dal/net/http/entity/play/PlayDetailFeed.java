/*
 * Holds one feed section of the play-detail data: a nullable type code plus a list of items.
 * mediaDetailId and kindId are plain fields that only the setters fill. Nothing in this file
 * populates them.
 */
package com.wellavex.provider.dal.net.http.entity.play;

import com.google.gson.annotations.SerializedName;

import app.json.exclusion.SerializeOption;

import java.io.Serializable;
import java.util.List;

/**
 * 需要的feed类，包含type和items
 */

public class PlayDetailFeed implements Serializable {
    public Integer type;

    /**
     * The SerializeOption annotation sets deserialize to false on this list. The "items" key is
     * also named explicitly.
     */
    @SerializeOption(deserialize = false)
    @SerializedName(value = "items")
    public List<PlayDetailFeedItem> items;

    /**
     * 这里保存当前的视频的id和kind
     */
    public String mediaDetailId;
    public String kindId;

    /**
     * Supplies a fallback when type was never set. For example, getType(-1) returns -1 for a
     * missing type and the stored code otherwise.
     */
    public int getType(int defaultValue) {
        return type != null
            ? type
            : defaultValue;
    }

    public Integer getType() {
        return type;
    }

    public List<PlayDetailFeedItem> getItems() {
        return items;
    }

    public String getKindId() {
        return kindId;
    }

    public String getMediaDetailId() {
        return mediaDetailId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setItems(List<PlayDetailFeedItem> items) {
        this.items = items;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void setMediaDetailId(String mediaDetailId) {
        this.mediaDetailId = mediaDetailId;
    }

    @Override
    public String toString() {
        // items is printed through List.toString, which calls PlayDetailFeedItem.toString for each
        // entry.
        return "PlayDetailFeed{" +
            "type=" + type +
            ", items=" + items +
            ", mediaDetailId=" + mediaDetailId +
            ", kindId='" + kindId + '\'' +
            '}';
    }
}
