package com.wellavex.provider.dal.net.http.entity.video.random;

import java.io.Serializable;

/**
 * One random video: id and url play it, aid opens its detail page.
 */
public class RandomLookAtEntity implements Serializable {
    public String id;
    public String aid;
    public String title;
    public String pic;
    public String videoUrl;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
