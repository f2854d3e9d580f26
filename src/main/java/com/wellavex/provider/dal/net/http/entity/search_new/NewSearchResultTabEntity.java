package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;

/**
 * One tab over the search results.
 */
public class NewSearchResultTabEntity implements Serializable {
    public String id;
    public String title;
    public int type;
    public int count;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
