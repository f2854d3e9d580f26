package com.wellavex.provider.dal.net.http.entity.shortvideo.nav;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): one menu (category) of
 * the short videos; its id asks for the videos of the menu.
 */
public class ShortVideoMenuEntity implements Serializable {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
