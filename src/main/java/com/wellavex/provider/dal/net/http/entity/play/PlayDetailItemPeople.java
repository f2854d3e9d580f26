package com.wellavex.provider.dal.net.http.entity.play;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class PlayDetailItemPeople extends PlayDetailFeedItem {

    public String cid;
    public int content_position;
    public String id;
    public String image;
    public String model_id;
    public String model_name;
    public int model_position;
    public String name;
    public String parent_aid;
    public String parent_name;
    public String playing;

    public String getCid() {
        return cid;
    }

    public int getContent_position() {
        return content_position;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public int getModel_position() {
        return model_position;
    }

    public String getName() {
        return name;
    }

    public String getParent_aid() {
        return parent_aid;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPlaying() {
        return playing;
    }
}
