/*
 * Timer task that reports the entity's miaozheng exposure URL through TrackingReporter, using the
 * splash activity as context. SplashHandler runs it two seconds after the countdown ends, and any
 * exception is swallowed.
 */
package com.dalsaria.ad.type;

import com.monitor.tracking.TrackingReporter;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.TimerTask;

class MiaozhengExposeTask extends TimerTask {
    private final AdInfoEntity entity;

    MiaozhengExposeTask(SplashHandler handler, AdInfoEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        try {
            TrackingReporter.report(handler.splashAd.mContext, entity.getMiaozhengurl());
        } catch (Exception exception) {
        }
    }

    final SplashHandler handler;
}
