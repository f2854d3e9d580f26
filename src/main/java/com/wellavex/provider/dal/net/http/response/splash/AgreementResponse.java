/*
 * Response whose data field carries the agreement and licence details, alongside the common fields
 * BaseHttpResponse defines.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class AgreementResponse extends BaseHttpResponse {
    public AgreementDataEntity data;

    public AgreementDataEntity getData() {
        return data;
    }

    public void setData(AgreementDataEntity data) {
        this.data = data;
    }
}
