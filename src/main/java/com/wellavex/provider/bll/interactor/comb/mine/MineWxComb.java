/*
 * Takes the appid and appsecret strings from a MineWxResponse once. Both fields are final and have
 * no setters, so they cannot change after construction.
 */
package com.wellavex.provider.bll.interactor.comb.mine;

import com.wellavex.provider.dal.net.http.response.mine.MineWxResponse;

import java.io.Serializable;

public class MineWxComb implements Serializable {

    public final String appid;
    public final String appsecret;

    public MineWxComb(MineWxResponse mineWxResponse) {
        appid = mineWxResponse.getAppid();
        appsecret = mineWxResponse.getAppsecret();
    }

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
