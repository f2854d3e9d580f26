package com.wellavex.provider.dal.net.http.response;

import java.util.List;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MainPublicConfigResponse extends BaseHttpResponse {
    public String config;
    public List<Object> packnameList;

    public String getConfig() {
        return config;
    }

    public List<Object> getPacknameList() {
        return packnameList;
    }
}
