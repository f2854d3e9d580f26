/*
 * Response wrapper that carries a list of home row entities in a field named rows and gives a
 * readable toString.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * Describe：拆分首页内容时的返回数据Response
 */
public class HomeExtraDataResponse extends BaseHttpResponse {
    public List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    /**
     * Prints only rows and none of the BaseHttpResponse fields; a null list renders as rows=null,
     * and each element uses its own toString.
     */
    @Override
    public String toString() {
        return "HomeExtraDataResponse{" +
                "rows=" + rows +
                '}';
    }
}
