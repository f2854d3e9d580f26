package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The top recommendation block of a home page: its row id and items.
 */
public class HomeTopRecommendComb implements Serializable {

    public String id;
    public List<HomeItemData> items;

    public HomeTopRecommendComb(HomeTopRecommendResponse response) {
        this.id = response.getId();
        this.items = response.getItems();
    }

    public String getId() {
        return id;
    }

    public List<HomeItemData> getItems() {
        return items;
    }
}
