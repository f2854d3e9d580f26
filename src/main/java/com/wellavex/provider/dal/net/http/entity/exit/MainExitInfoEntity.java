package com.wellavex.provider.dal.net.http.entity.exit;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MainExitInfoEntity implements Serializable {

    public String aid;
    public String cid;
    public String comment;
    public String fullscreen;
    public String id;
    public String img;
    public int is_aqyplayer;
    public RouterInfo jumpConfig;
    public String tag;
    public String type;
    public String pic;
    public String score;
    public String title;

    /** The fullscreen flag, or def when the entry has none. */
    public String getFullscreen(String def) {
        return fullscreen == null || fullscreen.isEmpty() ? def : fullscreen;
    }

    public String getAid() {
        return aid;
    }

    public String getCid() {
        return cid;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }
}
