package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a home page: its title, layout type and item slots (each slot holds one or more
 * HomeItemEntity).
 */
public class HomeRowEntity implements Serializable {
    public String id;
    public String cid;
    public String title;
    public String type;
    public List<HomeItemData> items;
    public int height;
    public HomeStatisticData statistics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public HomeStatisticData getStatistics() {
        return statistics;
    }

    public List<HomeItemData> getItems() {
        return items;
    }

    public void setItems(List<HomeItemData> items) {
        this.items = items;
    }
}
