/*
 * Response carrying a list of BuyRecordEntity items in its public data field, in addition to what
 * BaseHttpResponse holds; data is null until something assigns it.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class BuyRecordResponse extends BaseHttpResponse {
    public List<BuyRecordEntity> data;

    public List<BuyRecordEntity> getData() {
        return data;
    }

    public void setData(List<BuyRecordEntity> data) {
        this.data = data;
    }
}
