package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HomeShotVideoREntity implements Serializable {

    public String ixId;
    public String pic;
    public String title;
    public HomeShotVideoViewBean view;

    public String getIxId() {
        return ixId;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public HomeShotVideoViewBean getView() {
        return view;
    }
}
