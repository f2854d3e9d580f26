/*
 * Timer task that sends the entity's AdMaster exposure URL to AdmasterSdk.onExpose. SplashHandler
 * runs it at once when a splash countdown reaches zero.
 */
package com.dalsaria.ad.type;

import com.admaster.sdk.api.AdmasterSdk;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.TimerTask;

class AdmasterExposeTask extends TimerTask {
    private final AdInfoEntity entity;

    AdmasterExposeTask(SplashHandler handler, AdInfoEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void run() {
        AdmasterSdk.onExpose(entity.getAdmasterurl());
    }

    final SplashHandler handler;
}
