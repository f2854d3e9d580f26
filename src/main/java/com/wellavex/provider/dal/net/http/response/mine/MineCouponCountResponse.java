/*
 * Adds one MineCouponCountEntity in the public field data to a BaseHttpResponse, with a getter and
 * setter that read and write it directly.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponCountEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MineCouponCountResponse extends BaseHttpResponse {

    public MineCouponCountEntity data;

    public MineCouponCountEntity getData() {
        return data;
    }

    public void setData(MineCouponCountEntity data) {
        this.data = data;
    }
}
