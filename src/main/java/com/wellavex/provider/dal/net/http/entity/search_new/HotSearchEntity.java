package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HotSearchEntity implements Serializable {

    public String fullscreen;
    public String id;
    public int is_aqyplayer;
    public String title;

    public String getFullscreen(String defaultValue) {
        return fullscreen == null || fullscreen.isEmpty() ? defaultValue : fullscreen;
    }

    public String getId() {
        return id;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getTitle() {
        return title;
    }
}
