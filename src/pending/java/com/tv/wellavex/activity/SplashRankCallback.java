/*
 * Keeps a non-null rank result in SplashActivity.rankData for the countdown handoff. A null
 * rankData there means NewMainActivity is started without any of the four extras.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.bean.MainRankData;

class SplashRankCallback extends com.a.a.c.b.a_2<MainRankData> {

    final SplashActivity activity;

    SplashRankCallback(SplashActivity activity) {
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
    public void a(MainRankData rankData) {
        if (rankData != null) {
            activity.rankData = rankData;
        }
    }

}
