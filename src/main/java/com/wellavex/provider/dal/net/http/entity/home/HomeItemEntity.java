package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * One item (a video or an app) in a home row.
 */
public class HomeItemEntity implements Serializable {
    public String id;
    public String aid;
    public String cid;
    public String title;
    public String pic;
    public String desc;
    public PlayViewEntity view;
    public String play_source;
    public int position;
    public int is_aqyplayer;
    public String param1;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public PlayViewEntity getView() {
        return view;
    }

    public String getPlay_source() {
        return play_source;
    }

    public int getPosition() {
        return position;
    }

    public int getIs_aqyplayer() {
        return is_aqyplayer;
    }

    public String getParam1() {
        return param1;
    }
}
