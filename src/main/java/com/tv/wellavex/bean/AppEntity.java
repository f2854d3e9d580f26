/*
 * Holds one app entry: an id, a product name and two free-form string parameters, each null until
 * its setter runs. The accessors only store and return values, so empty or null strings pass
 * through unchanged.
 */
package com.tv.wellavex.bean;

public class AppEntity implements BaseBean {

    private String appid;
    private String product_name;
    private String param1;
    private String param2;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getAppid() {
        return appid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }
}
