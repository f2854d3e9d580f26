/*
 * Response wrapper that carries a list of home row entities used when home content is split.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * @Description 拆分首页内容时的返回数据Response
 */
public class HomeDataChangeResponse extends BaseHttpResponse {
    /**
     * Same element type as HomeExtraDataResponse, but held in a field named data instead of rows.
     */
    public List<HomeRowEntity> data;

    public List<HomeRowEntity> getData() {
        return data;
    }

    public void setData(List<HomeRowEntity> data) {
        this.data = data;
    }
}
