package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class DetailEpisodePageEntity implements Serializable {

    public List<DetailEpisodeEntity> items;
    public String name;

    public List<DetailEpisodeEntity> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
