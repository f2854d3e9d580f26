/*
 * Holds the small video reply. Its data is a SmallVideoListBean that wraps the list of small video
 * entities, so callers go through getData().getItems() to reach them.
 */
package com.wellavex.provider.dal.net.http.response.smallvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SmallVideoResponse extends BaseHttpResponse {

    public SmallVideoListBean data;

    public SmallVideoListBean getData() {
        return data;
    }

    public void setData(SmallVideoListBean data) {
        this.data = data;
    }

    /**
     * This class is static and Serializable, so it can be built without a response instance. Its
     * items list stays null until it is set.
     */
    public static class SmallVideoListBean implements Serializable {

        public List<SmallVideoItemEntity> items;

        public List<SmallVideoItemEntity> getItems() {
            return items;
        }

        public void setItems(List<SmallVideoItemEntity> items) {
            this.items = items;
        }
    }
}
