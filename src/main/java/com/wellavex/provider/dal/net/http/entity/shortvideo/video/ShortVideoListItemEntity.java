package com.wellavex.provider.dal.net.http.entity.shortvideo.video;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): one short video of a
 * list, with its album, its author and its streams (the first one plays). duration is in seconds.
 */
public class ShortVideoListItemEntity implements Serializable {
    public String id;
    public String videoId;
    public String title;
    public String coverImage;
    public long duration;
    public String authorName;
    public String authorImg;
    public String albumId;
    public String albumTitle;
    public List<ShortVideoStream> streamList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getDuration() {
        return duration;
    }
}
