/*
 * Holds a list of HomeRowEntity rows, the same element type MainChannelResponse uses, in a
 * BaseHttpResponse subtype with get and set accessors.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MineNewRecommendResponse extends BaseHttpResponse {
    public List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }
}
