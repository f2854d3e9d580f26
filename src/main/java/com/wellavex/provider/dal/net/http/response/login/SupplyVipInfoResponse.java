/*
 * Extends BaseHttpResponse with one SupplyVipInfoEntity in data; the field is public, so callers
 * may bypass getData and setData.
 */
package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.entity.login.SupplyVipInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class SupplyVipInfoResponse extends BaseHttpResponse {

    public SupplyVipInfoEntity data;

    public SupplyVipInfoEntity getData() {
        return data;
    }

    public void setData(SupplyVipInfoEntity data) {
        this.data = data;
    }
}
