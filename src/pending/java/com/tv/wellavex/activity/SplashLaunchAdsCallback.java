/*
 * Reconciles the splash ads stored through launchAdsDao with the server list, then caches every
 * server ad image. The exception overload shows ads by device time instead of server currentTime.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.bean.LaunchAds;
import com.tv.wellavex.bean.LaunchAdsData;

import java.sql.SQLException;
import java.util.List;

class SplashLaunchAdsCallback extends com.a.a.c.b.a_2<LaunchAdsData> {

    final SplashActivity activity;

    SplashLaunchAdsCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(String string) {
    }

    @Override
    public void a(LaunchAdsData launchAdsData) {

        activity.showActiveAds(launchAdsData.currentTime);

        List<LaunchAds> localList;
        try {
            localList = activity.launchAdsDao.queryForAll();
            for (LaunchAds localAd : localList) {
                boolean foundDeprecated = false;
                for (LaunchAds ads : launchAdsData.launchAdsList) {
                    // Matching is by imgUrl. A stored ad whose URL equals any server ad is deleted
                    // from the DAO, and one with no match goes to removeAd.
                    if (ads.imgUrl.equals(localAd.imgUrl)) {
                        foundDeprecated = true;
                        activity.launchAdsDao.delete(localAd);
                        break;
                    }
                }
                if (!foundDeprecated) activity.removeAd(localAd);
            }
        } catch (SQLException e) {
            // A query or delete failure ends the loop early, but image caching below still runs
            // for every server ad.
            e.printStackTrace();
        }

        for (LaunchAds ads : launchAdsData.launchAdsList) {
            activity.cacheAdImage(ads);
        }

    }

    @Override
    public void a(a.h error, Exception e) {
        activity.showActiveAds(System.currentTimeMillis());
    }

}
