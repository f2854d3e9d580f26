package com.wellavex.provider.dal.net.http.entity.play;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import com.wellavex.provider.dal.net.http.entity.collect.CollectBaseEntity;

import java.io.Serializable;

/**
 * One play record: the video, where it plays from and the last-play jump as JSON.
 */
public class PlayRecordItem extends CollectBaseEntity implements Serializable {
    public String id;
    public String aid;
    public String cid;
    public String title;
    public String img;
    public String play_source;
    public String fullscreen;
    public String tag;
    public int is_aqyplayer;
    public long uptime;
    public String jumpJson;
    /**
     * The jump rebuilt from jumpJson (not sent by the server).
     */
    public transient JumpConfig recordJump;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getImg() {
        return img;
    }

    public String getPlay_source() {
        return play_source;
    }

    public String getFullscreen() {
        return fullscreen;
    }

    /** The fullscreen flag, or def when the record has none. */
    public String getFullscreen(String def) {
        return fullscreen == null || fullscreen.isEmpty() ? def : fullscreen;
    }

    public String getTag() {
        return tag;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public JumpConfig getRecordJump() {
        return recordJump;
    }

    public long getUptime() {
        return uptime;
    }
}
