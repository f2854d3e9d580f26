package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

/**
 * An app that a lucky draw asks the user to download.
 */
public class AppDownloadEntity implements Serializable {
    public String appid;
    public String title;
    public String icon;
    public String packname;
    public String downurl;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackname() {
        return packname;
    }

    public String getDownurl() {
        return downurl;
    }
}
