package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoClassifyInfoResponse extends BaseHttpResponse {

}
