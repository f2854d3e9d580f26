/*
 * Maps a JSON reply holding a list of ActorMovieEntity; with no @SerializedName, Gson's default
 * naming reads it from the key "items".
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class ActorMovieResponse extends BaseHttpResponse {
    /**
     * A missing "items" key leaves this null, so callers must check before iterating.
     */
    public List<ActorMovieEntity> items;

    public List<ActorMovieEntity> getItems() {
        return items;
    }

    public void setItems(List<ActorMovieEntity> items) {
        this.items = items;
    }
}
