package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The cards that can be bought with a card type.
 */
public class PayListResponse extends BaseHttpResponse {

    public List<PayEntity> data;

    public List<PayEntity> getData() {
        return data;
    }
}
