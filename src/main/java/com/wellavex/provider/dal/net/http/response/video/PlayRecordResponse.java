/*
 * Maps a JSON reply whose "list" key holds PlayRecordItem entries, the same item type the
 * "data"-keyed play record reply uses, and renders that list in toString.
 */
package com.wellavex.provider.dal.net.http.response.video;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * 播放历史记录响应
 */
public class PlayRecordResponse extends BaseHttpResponse {
    /**
     * The annotation fixes which JSON key is read, so the field can be renamed without changing
     * parsing; an absent key leaves it null.
     */
    @SerializedName("list")
    public List<PlayRecordItem> playRecords;

    public List<PlayRecordItem> getPlayRecords() {
        return playRecords;
    }

    public void setPlayRecords(List<PlayRecordItem> playRecords) {
        this.playRecords = playRecords;
    }

    @Override
    public String toString() {
        return "PlayRecordResponse{" +
                "playRecords=" + playRecords +
                '}';
    }
}
