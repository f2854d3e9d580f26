/*
 * Carries a MineCouponData payload in data on top of BaseHttpResponse, reachable through the
 * public field or getData and setData.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponData;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MineCouponListResponse extends BaseHttpResponse {

    public MineCouponData data;

    public MineCouponData getData() {
        return data;
    }

    public void setData(MineCouponData data) {
        this.data = data;
    }


}
