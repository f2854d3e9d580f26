/*
 * Response wrapper for a home app recommendation entity, built through a constructor that takes
 * the entity.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeMyAppEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class HomeAppRecommendResponse extends BaseHttpResponse {

    public HomeMyAppEntity data;

    /**
     * As the only declared constructor, it removes the implicit no-arg one, so callers must supply
     * the entity, which may be null.
     */
    public HomeAppRecommendResponse(HomeMyAppEntity data) {
        this.data = data;
    }

    public HomeMyAppEntity getData() {
        return data;
    }

    public void setData(HomeMyAppEntity data) {
        this.data = data;
    }
}
