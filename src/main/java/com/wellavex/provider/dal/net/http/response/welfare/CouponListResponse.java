package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The user's vouchers.
 */
public class CouponListResponse extends BaseHttpResponse {

    public List<CouponEntity> data;

    public List<CouponEntity> getData() {
        return data;
    }
}
