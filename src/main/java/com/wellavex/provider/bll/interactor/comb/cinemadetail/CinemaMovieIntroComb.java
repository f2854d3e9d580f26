package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;

import java.io.Serializable;

/**
 * The synopsis part of a cinema film's detail.
 */
public class CinemaMovieIntroComb implements Serializable {

    public String actor;
    public String desc;
    public String director;

    public CinemaMovieIntroComb(CinemaMovieDetailEntity entity) {
        actor = entity.getActor();
        desc = entity.getDesc();
        director = entity.getDirector();
    }

    public String getActor() {
        return actor;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }
}
