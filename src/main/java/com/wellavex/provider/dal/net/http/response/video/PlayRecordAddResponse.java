/*
 * Maps a JSON reply whose "data" key holds a list of PlayRecordItem onto a BaseHttpResponse
 * subclass, exposed through a plain getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.video;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class PlayRecordAddResponse extends BaseHttpResponse {
    /**
     * The annotation fixes the JSON key, so an absent or null "data" leaves this list null.
     */
    @SerializedName("data")
    public List<PlayRecordItem> playRecordItems;

    public List<PlayRecordItem> getPlayRecordItems() {
        return playRecordItems;
    }

    public void setPlayRecordItems(List<PlayRecordItem> playRecordItems) {
        this.playRecordItems = playRecordItems;
    }
}
