/*
 * Response wrapper that carries a list of live URL entities in a field named url.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveUrlResponse extends BaseHttpResponse {

    /**
     * Gson fills this from the JSON key data, so the Java name url can change without affecting
     * parsing.
     */
    @SerializedName("data")
    public List<LiveUrlEntity> url;

    public List<LiveUrlEntity> getUrl() {
        return url;
    }

    public void setUrl(List<LiveUrlEntity> url) {
        this.url = url;
    }
}
