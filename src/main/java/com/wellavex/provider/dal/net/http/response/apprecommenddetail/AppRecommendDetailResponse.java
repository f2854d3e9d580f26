/*
 * Response wrapper that adds one app recommendation detail entity, held in a public field, to the
 * common fields of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.apprecommenddetail;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class AppRecommendDetailResponse extends BaseHttpResponse {

    /**
     * Null until set; the getter and setter read and write this same public field.
     */
    public AppRecommendEntity data;

    public AppRecommendEntity getData() {
        return data;
    }

    public void setData(AppRecommendEntity data) {
        this.data = data;
    }

}
