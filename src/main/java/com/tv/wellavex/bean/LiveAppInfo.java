/*
 * Immutable pair fixed in the constructor. Note that getId, not a getter named after the field,
 * returns appid.
 */
package com.tv.wellavex.bean;

public class LiveAppInfo implements BaseBean {

    public final String appid;
    public final String uuid;

    public LiveAppInfo(String appid, String uuid) {
        this.appid = appid;
        this.uuid = uuid;
    }

    public String getId() {
        return appid;
    }

    public String getUuid() {
        return uuid;
    }

}
