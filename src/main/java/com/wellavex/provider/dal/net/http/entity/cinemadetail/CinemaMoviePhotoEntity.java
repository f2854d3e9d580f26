package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * A film photo or trailer: its picture, caption and, for a trailer, its video URL.
 */
public class CinemaMoviePhotoEntity implements Serializable {
    public String pic;
    public String summary;
    public String url;


}
