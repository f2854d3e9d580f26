package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ActorMovieEntity implements Serializable {

    public String id;
    public String img;
    public int is_aqyplayer;
    public String tag;
    public String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
