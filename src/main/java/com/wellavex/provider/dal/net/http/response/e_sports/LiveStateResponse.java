/*
 * Response wrapper that carries a list of live state entities on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveStateResponse extends BaseHttpResponse {

    public List<LiveStateEntity> data;

    /**
     * Returns the stored list reference itself; null when unset.
     */
    public List<LiveStateEntity> getData() {
        return data;
    }

    public void setData(List<LiveStateEntity> data) {
        this.data = data;
    }

}
