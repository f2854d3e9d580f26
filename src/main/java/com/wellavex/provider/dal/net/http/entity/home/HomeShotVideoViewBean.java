package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * The short video that a home item opens.
 */
public class HomeShotVideoViewBean implements Serializable {
    public String vid;
    public String sid;

    public String getVid() {
        return vid;
    }

    public String getSid() {
        return sid;
    }
}
