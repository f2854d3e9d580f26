/*
 * Holds the top section of the main short video screen: a list of top items, a list of small video
 * items and an index string. The response constructor fills all three, while the list-only
 * constructor sets items alone.
 */
package com.wellavex.provider.bll.interactor.comb.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.MainShortVideoTopResponse;

import java.io.Serializable;
import java.util.List;

public class MainShortVideoTopComb implements Serializable {

    public List<ShortVideoTopItemEntity> items;
    public List<SmallVideoItemEntity> smallVideoItems;
    public String index;

    public MainShortVideoTopComb(MainShortVideoTopResponse mainShortVideoTopResponse) {
        items = mainShortVideoTopResponse.getItems();
        // The small video list comes from the response's getXsp value.
        smallVideoItems = mainShortVideoTopResponse.getXsp();
        index = mainShortVideoTopResponse.getIndex();
    }

    public String getIndex() {
        return index;
    }

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    public List<SmallVideoItemEntity> getSmallVideoItems() {
        return smallVideoItems;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setItems(List<ShortVideoTopItemEntity> items) {
        this.items = items;
    }

    public void setSmallVideoItems(List<SmallVideoItemEntity> smallVideoItems) {
        this.smallVideoItems = smallVideoItems;
    }

    /**
     * smallVideoItems and index stay null here, so callers of their getters must allow for null
     * unless the setters are called first.
     */
    public MainShortVideoTopComb(List<ShortVideoTopItemEntity> items) {
        this.items = items;
    }
}
