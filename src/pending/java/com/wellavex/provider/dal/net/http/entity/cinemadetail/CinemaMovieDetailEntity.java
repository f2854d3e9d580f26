package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieDetailEntity implements Serializable {

    public List<Object> actors;
    public String cid;
    public List<CinemaMoviePhotoEntity> photo;
    public int score;
    public String show_btn;
    public String title;

    public List<Object> getActors() {
        return actors;
    }

    public String getCid() {
        return cid;
    }

    public List<CinemaMoviePhotoEntity> getPhoto() {
        return photo;
    }

    public int getScore() {
        return score;
    }

    public String getShow_btn() {
        return show_btn;
    }

    public String getTitle() {
        return title;
    }
}
