/*
 * Carries a list of HomeRowEntity rows on top of BaseHttpResponse, with accessors and a toString.
 */
package com.wellavex.provider.dal.net.http.response.mainchannel;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainChannelResponse extends BaseHttpResponse {

    public List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // String concatenation prints the list's own toString, or null when rows was never set.
        return "MainChannelResponse{" +
                "rows=" + rows +
                '}';
    }
}
