package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieCommentsComb implements Serializable {

    public List<CinemaMovieCommentEntity> comments;
    public int page;

    public CinemaMovieCommentsComb(List<CinemaMovieCommentEntity> comments, int page) {
        this.comments = comments;
        this.page = page;
    }

    public List<CinemaMovieCommentEntity> getComments() {
        return comments;
    }

    public int getPage() {
        return page;
    }
}
