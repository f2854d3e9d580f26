package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoExtraItemDataEntity implements Serializable {

    public String pic;
    public String sid;
    public String title;
    public String vid;

    public String getPic() {
        return pic;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }
}
