/*
 * Maps a JSON reply holding PlayerItemDetailEntity items, read under Gson's default naming from
 * the key "items"; a missing key leaves getItems returning null.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class DetailPlayerOrderResponse extends BaseHttpResponse {
    public List<PlayerItemDetailEntity> items;

    public List<PlayerItemDetailEntity> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailEntity> items) {
        this.items = items;
    }
}
