package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MineWxResponse extends BaseHttpResponse {

    public String appid;
    public String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
