/*
 * Wraps one CollectInfoEntity, read from the JSON key "items", on top of the base response fields.
 */
package com.wellavex.provider.dal.net.http.response.album;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CollectInfoResponse extends BaseHttpResponse {

    public CollectInfoEntity items;

    public CollectInfoEntity getItems() {
        return items;
    }

    public void setItems(CollectInfoEntity items) {
        this.items = items;
    }

    /**
     * Reads code and message from BaseHttpResponse, so those fields must stay visible to
     * subclasses.
     */
    @Override
    public String toString() {
        return "CollectInfoResponse{" +
                "code=" + code +
                ", items=" + items +
                ", message='" + message + '\'' +
                '}';
    }
}
