/*
 * Wraps the list of PlayerItemDetailEntity items for a player detail and exposes that list by
 * reference through its getter and setter.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class PlayerDetailEntity implements Serializable {

    public List<PlayerItemDetailEntity> items;

    public List<PlayerItemDetailEntity> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailEntity> items) {
        this.items = items;
    }
}
