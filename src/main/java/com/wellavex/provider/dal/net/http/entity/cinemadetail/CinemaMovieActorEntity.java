package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMovieActorEntity implements Serializable {

    public String avatar;
    public String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
