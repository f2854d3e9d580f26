/*
 * Response wrapper whose payload is a list of module entities held in a field named rows, not
 * data.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * @Description 推荐页面数据的Response
 */
public class ESportsRecommendResponse extends BaseHttpResponse {

    public List<ModuleEntity> rows;

    /**
     * Returns the stored list without copying; null if nothing was set.
     */
    public List<ModuleEntity> getRows() {
        return rows;
    }

    public void setRows(List<ModuleEntity> rows) {
        this.rows = rows;
    }
}
