package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class HomeItemData implements Serializable {

    public ArrayList<HomeItemEntity> data;
    public boolean selected;
    public String title;

    public HomeItemData() {
    }

    public HomeItemData(ArrayList<HomeItemEntity> data) {
        this.data = data;
    }

    public ArrayList<HomeItemEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HomeItemEntity> data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }
}
