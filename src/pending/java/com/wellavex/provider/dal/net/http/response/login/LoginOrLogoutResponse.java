package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class LoginOrLogoutResponse extends BaseHttpResponse {

    public String data;

    public String getData() {
        return data;
    }
}
