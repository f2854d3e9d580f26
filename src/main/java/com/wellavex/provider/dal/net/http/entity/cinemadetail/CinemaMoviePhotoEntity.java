package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * A film photo or trailer: its URL, caption and whether it is a picture.
 */
public class CinemaMoviePhotoEntity implements Serializable {
    public boolean pic;
    public String summary;
    public String url;


}
