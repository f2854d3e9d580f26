package com.wellavex.provider.dal.net.http.entity.play;

import java.io.Serializable;

/**
 * The head of a play-detail page: the video's id, category, show type and background.
 */
public class PlayDetailBaseInfo implements Serializable {
    public String id;
    public String categoryId;
    public String showType;
    public String bg;
    /** The licence lines shown on the BesTV detail pages. */
    public java.util.List<String> page_license;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getShowType() {
        return showType;
    }

    public String getBg() {
        return bg;
    }
}
