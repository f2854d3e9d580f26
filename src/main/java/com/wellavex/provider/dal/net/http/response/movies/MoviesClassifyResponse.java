package com.wellavex.provider.dal.net.http.response.movies;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * A film category and its films (vod).
 */
public class MoviesClassifyResponse extends BaseHttpResponse {
    public String id;
    public String title;
    public String cid;
    public List<MoviesClassifyEntity> vod;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public List<MoviesClassifyEntity> getVod() {
        return vod;
    }
}
