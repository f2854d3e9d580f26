/*
 * Root of the play-detail data, holding baseInfo and the feed list that is read from the JSON key
 * "list".
 */
package com.wellavex.provider.dal.net.http.entity.play;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 播放详情的根节点
 */

public class PlayDetailRoot implements Serializable{
    @SerializedName(value = "list")
    public List<PlayDetailFeed> playDetailFeedList;

    public PlayDetailBaseInfo baseInfo;

    public List<PlayDetailFeed> getPlayDetailFeedList() {
        return playDetailFeedList;
    }

    public PlayDetailBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setPlayDetailFeedList(List<PlayDetailFeed> playDetailFeedList) {
        this.playDetailFeedList = playDetailFeedList;
    }

    public void setBaseInfo(PlayDetailBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public String toString() {
        // Prints baseInfo first, then each feed through PlayDetailFeed.toString.
        return "PlayDetailRoot{" +
            "baseInfo=" + baseInfo +
            ", playDetailFeedList=" + playDetailFeedList +
            '}';
    }
}
