/*
 * Wraps the splash image reply with one SplashIvEntity under data.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class SplashResponse extends BaseHttpResponse{

    public SplashIvEntity data;

    public SplashIvEntity getData() {
        return data;
    }

    public void setData(SplashIvEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SplashResponse{" + "data=" + data + '}';
    }
}
