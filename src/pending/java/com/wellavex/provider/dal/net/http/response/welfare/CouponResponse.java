package com.wellavex.provider.dal.net.http.response.welfare;

import java.util.List;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CouponResponse extends BaseHttpResponse {
    public List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
