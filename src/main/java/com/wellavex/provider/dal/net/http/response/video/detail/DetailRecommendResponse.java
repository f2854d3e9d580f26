/*
 * Maps a JSON reply holding DetailRecommendEntity items under the singular key "item", which the
 * field name supplies under Gson's default naming.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class DetailRecommendResponse extends BaseHttpResponse {
    /**
     * Renaming this field would change the JSON key read.
     */
    public List<DetailRecommendEntity> item;

    public List<DetailRecommendEntity> getItem() {
        return item;
    }

    public void setItem(List<DetailRecommendEntity> item) {
        this.item = item;
    }
}
