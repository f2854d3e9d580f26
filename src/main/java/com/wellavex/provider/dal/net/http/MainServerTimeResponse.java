/*
 * Extends BaseHttpResponse with a data field that holds a ServerTimeEntity.
 */
package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.entity.ServerTimeEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MainServerTimeResponse extends BaseHttpResponse{

    public ServerTimeEntity data;

    public ServerTimeEntity getData() {
        return data;
    }

    public void setData(ServerTimeEntity data) {
        this.data = data;
    }
}
