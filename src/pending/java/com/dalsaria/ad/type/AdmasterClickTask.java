/*
 * Timer task that sends the entity's AdMaster click URL to AdmasterSdk.onClick. SplashKeyListener
 * schedules it one second after a click opens the ad's target.
 */
package com.dalsaria.ad.type;

import com.admaster.sdk.api.AdmasterSdk;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.TimerTask;

class AdmasterClickTask extends TimerTask {
    private final AdInfoEntity entity;

    AdmasterClickTask(SplashKeyListener listener, AdInfoEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        AdmasterSdk.onClick(entity.getAdmasterclickurl());
    }

    final SplashKeyListener listener;
}
