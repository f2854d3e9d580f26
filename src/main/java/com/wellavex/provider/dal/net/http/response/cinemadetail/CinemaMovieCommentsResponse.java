package com.wellavex.provider.dal.net.http.response.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/** One page of a cinema film's comments, with the page's number and the count of pages. */
public class CinemaMovieCommentsResponse extends BaseHttpResponse {

    public List<CinemaMovieCommentEntity> comments;
    public int page;
    public int pagecount;
}
