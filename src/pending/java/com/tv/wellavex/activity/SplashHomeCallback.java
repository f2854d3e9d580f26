/*
 * Stores the home items in SplashActivity.homeEntities for the countdown handoff. A null result,
 * or the exception overload, leaves the field as it was.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.bean.MainHomeData;

class SplashHomeCallback extends com.a.a.c.b.a_2<MainHomeData> {

    final SplashActivity activity;

    SplashHomeCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(String string) {
    }

    @Override
    public void a(a.h error, Exception e) {
    }

    @Override
    public void a(MainHomeData mainHomeData) {
        if (mainHomeData != null) {
            activity.homeEntities = mainHomeData.getItem();
        }
    }

}
