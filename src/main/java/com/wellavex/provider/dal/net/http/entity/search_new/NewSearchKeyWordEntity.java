package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class NewSearchKeyWordEntity implements Serializable {

    public String pingy;
    public boolean selected;
    public String title;
    public String type;

    public String getPingy() {
        return pingy;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
