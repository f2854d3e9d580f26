package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class SmallVideoItemEntity implements Serializable {

    public String id;
    public String pic;
    public String title;
    public String video;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }
}
