package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

/**
 * Answer of /v1/baseconfig/: the hub's look.
 */
public class ZenithMainConfigResponse extends ZenithBaseHttpResponse {
    private ZenithMainConfig config;

    public ZenithMainConfig getConfig() {
        return config;
    }
}
