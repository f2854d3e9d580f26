/*
 * Response carrying a list of VipCardListEntity items in data, which is reachable both as a public
 * field and through getData and setData.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class VipCardListResponse extends BaseHttpResponse {
    public List<VipCardListEntity> data;

    public List<VipCardListEntity> getData() {
        return data;
    }

    public void setData(List<VipCardListEntity> data) {
        this.data = data;
    }


}
