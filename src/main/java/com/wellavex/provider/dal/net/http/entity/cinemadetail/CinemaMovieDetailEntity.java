package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;
import java.util.List;

/**
 * A cinema film's detail: title, score, photos, cast and synopsis.
 */
public class CinemaMovieDetailEntity implements Serializable {

    public List<CinemaMovieActorEntity> actors;
    public String cid;
    public List<CinemaMoviePhotoEntity> photo;
    public String score;
    public String actor;
    public String director;
    public String desc;
    public String show_btn;
    public String title;

    public List<CinemaMovieActorEntity> getActors() {
        return actors;
    }

    public String getCid() {
        return cid;
    }

    public List<CinemaMoviePhotoEntity> getPhoto() {
        return photo;
    }

    public String getScore() {
        return score;
    }

    public String getShow_btn() {
        return show_btn;
    }

    public String getTitle() {
        return title;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getDesc() {
        return desc;
    }
}
