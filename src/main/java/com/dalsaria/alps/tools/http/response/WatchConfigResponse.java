/*
 * Extends BaseHttpResponse and has Gson map the JSON "data" object onto a WatchConfig. The field
 * stays null when that key is absent.
 */
package com.dalsaria.alps.tools.http.response;

import com.dalsaria.alps.tools.http.entity.WatchConfig;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class WatchConfigResponse extends BaseHttpResponse {
    @SerializedName("data")
    public WatchConfig watchConfig;

    public WatchConfig getWatchConfig() {
        return watchConfig;
    }

    public void setWatchConfig(WatchConfig watchConfig) {
        this.watchConfig = watchConfig;
    }
}
