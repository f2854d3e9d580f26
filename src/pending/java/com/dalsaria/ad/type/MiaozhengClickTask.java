/*
 * Timer task that reports the entity's miaozheng click URL through TrackingReporter. It uses the
 * splash activity, reached through the listener, as context. Any exception is swallowed so the
 * timer thread survives.
 */
package com.dalsaria.ad.type;

import com.monitor.tracking.TrackingReporter;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.TimerTask;

class MiaozhengClickTask extends TimerTask {
    private final AdInfoEntity entity;

    MiaozhengClickTask(SplashKeyListener listener, AdInfoEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        try {
            TrackingReporter.report(listener.splashAd.mContext, entity.getMiaozhengclickurl());
        } catch (Exception exception) {
        }
    }

    final SplashKeyListener listener;
}
