package com.wellavex.provider.dal.net.http.entity.shortvideo.video;

import java.io.Serializable;

/**
 * The album that a short-video list belongs to.
 */
public class ShortVideoAlbumEntity implements Serializable {
    public String id;
    public String title;
    public String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
