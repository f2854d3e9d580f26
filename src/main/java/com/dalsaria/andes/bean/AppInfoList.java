package com.dalsaria.andes.bean;

import java.io.Serializable;
import java.util.List;

public class AppInfoList implements Serializable {

    private List<AppInfo> list;

    // Written from the "more" screen's reads: the three apps it shows on their own tiles.
    private AppInfo market;
    private AppInfo zhushou;
    private AppInfo wellavex;

    public List<AppInfo> getList() {
        return list;
    }

    public AppInfo getMarket() {
        return market;
    }

    public AppInfo getZhushou() {
        return zhushou;
    }

    public AppInfo getWellavex() {
        return wellavex;
    }
}
