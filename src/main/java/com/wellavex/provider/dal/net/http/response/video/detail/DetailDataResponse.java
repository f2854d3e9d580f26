/*
 * Maps a flat JSON reply with three sibling keys read under Gson's default naming: "actors" into
 * MovieActorEntity items, "info" into one DetailMovieInfoEntity, and "vdlist" into
 * CommendShortVideoEntity items. Each is filled independently, so any one may be null when its key
 * is absent.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class DetailDataResponse extends BaseHttpResponse {
    public List<MovieActorEntity> actors;
    public DetailMovieInfoEntity info;
    /**
     * The field name is the JSON key, so renaming it stops it being filled.
     */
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

    public void setActors(List<MovieActorEntity> actors) {
        this.actors = actors;
    }

    public void setInfo(DetailMovieInfoEntity info) {
        this.info = info;
    }

    public void setVdlist(List<CommendShortVideoEntity> vdlist) {
        this.vdlist = vdlist;
    }
}
