package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMoviePhotoEntity;

import java.io.Serializable;

/**
 * One photo or trailer of a cinema film's header: its picture, caption and video address.
 */
public class CinemaMoviePhotoComb implements Serializable {

    public String pic;
    public String summary;
    public String url;

    public CinemaMoviePhotoComb(CinemaMoviePhotoEntity entity) {
        pic = entity.pic;
        summary = entity.summary;
        url = entity.url;
    }

    /** A photo carries no video address; a trailer plays its url. */
    public boolean isPic() {
        return url == null || url.isEmpty();
    }

    public String getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
