/*
 * Serializable holder for one SplashIvEntity that is filled through the setter; data stays null
 * until setData is called.
 */
package com.wellavex.provider.bll.interactor.comb.splash;

import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

import java.io.Serializable;

/**
 * Description: 获取startiv广告返回数据
 */
public class SplashIIvInfo implements Serializable {
    public SplashIvEntity data;

    public SplashIvEntity getData() {
        return data;
    }

    public void setData(SplashIvEntity data) {
        this.data = data;
    }

    /**
     * Prints data through its own toString, or the text null when it is unset.
     */
    @Override
    public String toString() {
        return "SplashIIvInfo{" +
                "data=" + data +
                '}';
    }
}
