/*
 * Wraps the statistics configuration reply, carrying one StatisticsConfigEntity under data next to
 * the inherited BaseHttpResponse fields, with a plain getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.StatisticsConfigEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class StatisticsConfigResponse extends BaseHttpResponse{

    public StatisticsConfigEntity data;

    public StatisticsConfigEntity getData() {
        return data;
    }

    public void setData(StatisticsConfigEntity data) {
        this.data = data;
    }
}
