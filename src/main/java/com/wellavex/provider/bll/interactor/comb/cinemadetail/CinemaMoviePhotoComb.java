package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMoviePhotoEntity;

import java.io.Serializable;

/**
 * One photo of a cinema film's header.
 */
public class CinemaMoviePhotoComb implements Serializable {

    public boolean pic;
    public String summary;
    public String url;

    public CinemaMoviePhotoComb(CinemaMoviePhotoEntity entity) {
        pic = entity.pic;
        summary = entity.summary;
        url = entity.url;
    }

    public boolean isPic() {
        return pic;
    }

    public boolean getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
