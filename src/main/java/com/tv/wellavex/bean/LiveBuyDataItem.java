package com.tv.wellavex.bean;

import java.util.List;

/** A category of the live-shopping page: its name and its live programs ("zhibo"). */
public class LiveBuyDataItem implements BaseBean {
    private String name;
    private List<LiveListPrograma> zhibo;

    public String getName() {
        return name;
    }

    public List<LiveListPrograma> getZhibo() {
        return zhibo;
    }
}
