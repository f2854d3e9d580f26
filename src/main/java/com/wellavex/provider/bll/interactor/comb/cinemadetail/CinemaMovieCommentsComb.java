package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieCommentsComb implements Serializable {

    public List<Object> comments;
    public int page;

    public List<Object> getComments() {
        return comments;
    }

    public int getPage() {
        return page;
    }
}
