package com.wellavex.provider.dal.net.http.entity.children;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ChildrenBlackItem implements Serializable {

    public String id;
    public String aid;
    public String img;
    public int is_aqyplayer;
    public String pic;
    public String playSource;
    public String tag;
    public String title;

    public void setIsIqyPlayer(int isIqyPlayer) {
        this.is_aqyplayer = isIqyPlayer;
    }

    public String getAid() {
        return aid;
    }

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
