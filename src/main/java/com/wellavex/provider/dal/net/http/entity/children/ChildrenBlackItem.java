package com.wellavex.provider.dal.net.http.entity.children;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ChildrenBlackItem implements Serializable {

    public String pic;
    public String playSource;
    public String tag;
    public String title;

    public String getPic() {
        return pic;
    }

    public String getPlaySource() {
        return playSource;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
