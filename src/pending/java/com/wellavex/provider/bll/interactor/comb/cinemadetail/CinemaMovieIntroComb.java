package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieIntroComb implements Serializable {

    public String actor;
    public String desc;
    public String director;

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
