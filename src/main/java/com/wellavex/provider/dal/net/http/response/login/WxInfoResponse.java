/*
 * Adds one WxInfoEntity, stored in the public field data, to a BaseHttpResponse, with plain get
 * and set accessors.
 */
package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.entity.login.WxInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class WxInfoResponse extends BaseHttpResponse {

    public WxInfoEntity data;

    public WxInfoEntity getData() {
        return data;
    }

    public void setData(WxInfoEntity data) {
        this.data = data;
    }
}
