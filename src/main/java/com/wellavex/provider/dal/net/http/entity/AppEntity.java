package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class AppEntity implements Serializable {

    public String appid;
    public String param1;
    public String param2;
    public String product_name;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
