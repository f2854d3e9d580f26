/*
 * Wraps the global background reply: one GlobalBackgroundEntity under data, added to the inherited
 * BaseHttpResponse fields and read or replaced by plain accessors.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.GlobalBackgroundEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class GlobalBackgroundResponse extends BaseHttpResponse{

    public GlobalBackgroundEntity data;

    public GlobalBackgroundEntity getData() {
        return data;
    }

    public void setData(GlobalBackgroundEntity data) {
        this.data = data;
    }

}
