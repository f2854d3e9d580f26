package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class LiveStateEntity implements Serializable {

    public boolean online;
    public String roomId;

    public boolean isOnline() {
        return online;
    }

    public String getRoomId() {
        return roomId;
    }
}
