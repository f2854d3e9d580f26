package com.tv.wellavex.ui.main.mine.collect.model;

/**
 * One entry of the favourites screens' left menu: its name, whether it shows in its normal (not
 * selected) state, and the kind of favourites it lists.
 */
public class CollectLeftNavData {

    public String name;
    public boolean normal;
    public String type;

    public CollectLeftNavData(String name, boolean normal, String type) {
        this.name = name;
        this.normal = normal;
        this.type = type;
    }

    public CollectLeftNavData(String name, boolean normal, int type) {
        this(name, normal, String.valueOf(type));
    }

    public String getName() {
        return name;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public String getType() {
        return type;
    }
}
