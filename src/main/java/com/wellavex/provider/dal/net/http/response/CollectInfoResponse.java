/*
 * Response holding one CollectInfoEntity in items beside the BaseHttpResponse fields; items stays
 * null until set.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;

public class CollectInfoResponse extends BaseHttpResponse {
    private CollectInfoEntity items;

    public CollectInfoEntity getItems() {
        return items;
    }

    public void setItems(CollectInfoEntity items) {
        this.items = items;
    }
}
