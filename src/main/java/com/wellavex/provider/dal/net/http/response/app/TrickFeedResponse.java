/*
 * Holds the list of TrickFeed objects that Gson reads from the JSON "data" array, on top of the
 * base response fields.
 */
package com.wellavex.provider.dal.net.http.response.app;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeed;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class TrickFeedResponse extends BaseHttpResponse {

    /**
     * The annotation maps the JSON key "data" to this differently named field.
     */
    @SerializedName("data")
    public List<TrickFeed> trickFeeds;

    public List<TrickFeed> getTrickFeeds() {
        return trickFeeds;
    }

    public void setTrickFeeds(List<TrickFeed> trickFeeds) {
        this.trickFeeds = trickFeeds;
    }

    @Override
    public String toString() {
        return "TrickFeedResponse{" +
                "trickFeeds=" + trickFeeds +
                '}';
    }
}
