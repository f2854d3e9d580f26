package com.wellavex.provider.dal.net.http.entity.livechannel;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class LiveChannelMenuEntity implements Serializable {

    public int cateId;
    public String name;
    public int type;

    public int getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
