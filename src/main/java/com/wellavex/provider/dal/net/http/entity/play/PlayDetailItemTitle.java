package com.wellavex.provider.dal.net.http.entity.play;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PlayDetailItemTitle extends PlayDetailFeedItem {

    public String subTitle;
    public String title;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
