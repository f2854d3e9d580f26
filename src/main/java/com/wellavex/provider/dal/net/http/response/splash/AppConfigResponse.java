/*
 * Wraps the app configuration reply, carrying one AppConfigDataEntity under data beside the
 * inherited BaseHttpResponse fields, with a plain getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class AppConfigResponse extends BaseHttpResponse {

    public AppConfigDataEntity data;

    public AppConfigDataEntity getData() {
        return data;
    }

    public void setData(AppConfigDataEntity data) {
        this.data = data;
    }
}
