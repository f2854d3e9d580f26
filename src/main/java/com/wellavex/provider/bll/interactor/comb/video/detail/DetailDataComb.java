/*
 * Gathers a detail page's actor list, movie info and recommended short-video list into one
 * Serializable object, either taken from a DetailDataResponse or left null by the no-argument
 * constructor.
 */
package com.wellavex.provider.bll.interactor.comb.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * DetailDataComb
 */
public class DetailDataComb implements Serializable {

    public List<MovieActorEntity> actors;

    public DetailMovieInfoEntity info;

    public List<CommendShortVideoEntity> vdlist;

    public List<MovieActorEntity> getActors() {
        return actors;
    }

    public DetailMovieInfoEntity getInfo() {
        return info;
    }

    public List<CommendShortVideoEntity> getVdlist() {
        return vdlist;
    }

    /**
     * Leaves all three fields null; there are no setters, so callers must assign the public fields
     * directly.
     */
    public DetailDataComb() {
    }

    /**
     * A null response throws NullPointerException on the first getter call.
     */
    public DetailDataComb(DetailDataResponse response) {
        this.vdlist = response.getVdlist();
        this.actors = response.getActors();
        this.info = response.getInfo();
    }
}
