package com.wellavex.provider.dal.net.http.entity.video.news;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): one news menu; its id
 * asks for the news of the menu.
 */
public class NewsMenuEntity implements Serializable {
    public int id;
    public String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
