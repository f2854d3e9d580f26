/*
 * Maps a JSON reply whose "data" object becomes a PlayDetailRoot; beyond the inherited base fields
 * this wrapper only holds that object, so the parsed content lives in PlayDetailRoot.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class PlayDetailResponse extends BaseHttpResponse {
    @SerializedName("data")
    public PlayDetailRoot data;

    public PlayDetailRoot getData() {
        return data;
    }

    public void setData(PlayDetailRoot data) {
        this.data = data;
    }
}
