package com.wellavex.provider.dal.net.http.entity.hotshowing;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HotShowingMovieEntity implements Serializable {

    public String id;
    public String ixid;
    public String pic;
    public String pic2;
    public String pic3;
    public String title;

    public String getId() {
        return id;
    }

    public String getIxid() {
        return ixid;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getTitle() {
        return title;
    }
}
