package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieCommentEntity implements Serializable {

    public String comment;
    public int score;
    public String user_name;

    public String getComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }

    public String getUser_name() {
        return user_name;
    }
}
