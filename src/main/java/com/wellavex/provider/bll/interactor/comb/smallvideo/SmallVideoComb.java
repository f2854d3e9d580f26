/*
 * Holds the short-video item list taken from a SmallVideoResponse, and exposes it through a public
 * field plus a getter and setter.
 */
package com.wellavex.provider.bll.interactor.comb.smallvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.smallvideo.SmallVideoResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Description: SmallVideoComb
 */
public class SmallVideoComb implements Serializable {

    public List<SmallVideoItemEntity> data;

    /**
     * Reads response.getData().getItems() directly, so a null response or a null getData() result
     * throws NullPointerException here.
     */
    public SmallVideoComb(SmallVideoResponse response) {
        this.data = response.getData().getItems();
    }

    public List<SmallVideoItemEntity> getData() {
        return data;
    }

    public void setData(List<SmallVideoItemEntity> data) {
        this.data = data;
    }
}
