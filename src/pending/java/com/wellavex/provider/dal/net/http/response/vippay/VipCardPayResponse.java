package com.wellavex.provider.dal.net.http.response.vippay;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class VipCardPayResponse extends BaseHttpResponse {

}
