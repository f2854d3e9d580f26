package com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoSubscribeEntity implements Serializable {

    public String id;
    public String pic;
    public String sid;
    public String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }
}
