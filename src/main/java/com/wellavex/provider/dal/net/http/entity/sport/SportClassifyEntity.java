/*
 * Holds one sport category entry as public fields with getters only: the strings id, ixid, albums
 * and pic, an attached HomeAppEntity and a RouterInfo jump configuration.
 */
package com.wellavex.provider.dal.net.http.entity.sport;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

public class SportClassifyEntity implements Serializable {

    public String albums;
    public HomeAppEntity app;
    public String id;
    public String ixid;
    /**
     * Kept exactly as received, since nothing in this class reads it, so callers must handle a
     * null value themselves.
     */
    public RouterInfo jumpConfig;
    public String pic;// 图片

    public String getAlbums() {
        return albums;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public String getId() {
        return id;
    }

    public String getIxid() {
        return ixid;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }
}
