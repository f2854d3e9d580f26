package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class NewLiveExtraResponse extends BaseHttpResponse {

    public String rows;

    public String getRows() {
        return rows;
    }
}
