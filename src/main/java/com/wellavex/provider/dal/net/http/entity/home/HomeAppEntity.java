package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HomeAppEntity implements Serializable {

    public String appid;
    public String apptitle;
    public String icon;
    public String packname;

    public String getAppid() {
        return appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackname() {
        return packname;
    }
}
