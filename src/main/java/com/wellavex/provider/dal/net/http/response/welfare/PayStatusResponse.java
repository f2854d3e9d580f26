/*
 * Response whose data field carries a single RedeemCodeInfo, added to the fields inherited from
 * BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class PayStatusResponse extends BaseHttpResponse {
    public RedeemCodeInfo data;

    public RedeemCodeInfo getData() {
        return data;
    }

    public void setData(RedeemCodeInfo data) {
        this.data = data;
    }
}
