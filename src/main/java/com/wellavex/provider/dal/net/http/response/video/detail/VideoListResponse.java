/*
 * Maps a JSON reply holding AnthologyEntity items under the key "item", taken from the field name;
 * the accessors say Items but read and write that same field.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.ArrayList;

public class VideoListResponse extends BaseHttpResponse {
    /**
     * Declared as ArrayList, so Gson builds an ArrayList directly.
     */
    public ArrayList<AnthologyEntity> item;

    public ArrayList<AnthologyEntity> getItems() {
        return item;
    }

    public void setItems(ArrayList<AnthologyEntity> videoList) {
        this.item = videoList;
    }
}
