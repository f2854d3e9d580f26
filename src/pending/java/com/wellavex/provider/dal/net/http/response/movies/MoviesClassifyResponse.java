package com.wellavex.provider.dal.net.http.response.movies;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MoviesClassifyResponse extends BaseHttpResponse {
    public String id;
    public String title;
    public String cid;
    public String vod;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public String getVod() {
        return vod;
    }
}
