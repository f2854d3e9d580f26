package com.wellavex.provider.dal.net.http.entity.pingbao;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): one screen-saver entry,
 * its picture, the two corner pictures and where a click on it leads.
 */
public class ScreenSaverEntity implements Serializable {

    public String id;
    public String image;
    public String topRight;
    public String leftBottom;
    public RouterInfo jumpConfig;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTopRight() {
        return topRight;
    }

    public String getLeftBottom() {
        return leftBottom;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
