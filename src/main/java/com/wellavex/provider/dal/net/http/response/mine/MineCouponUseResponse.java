/*
 * Extends BaseHttpResponse with one MineCouponUseEntity held in the public field data and exposed
 * through plain get and set accessors.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MineCouponUseResponse extends BaseHttpResponse {

    public MineCouponUseEntity data;

    public MineCouponUseEntity getData() {
        return data;
    }

    public void setData(MineCouponUseEntity data) {
        this.data = data;
    }
}
