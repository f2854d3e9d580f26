/*
 * Android service that, on creation, starts the install listener singletons from the primary and
 * the secondary listener packages and then does nothing else. It cannot be bound, and every start
 * request asks the system to recreate it with the last intent redelivered if it is killed.
 */
package com.dalsaria.carpo.ext.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import carpo.support.install.listener.primary.InstallListener;

public class CarpoInstallService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Starting the listeners here rather than in onStartCommand runs them once per service
        // instance, however many start requests arrive.
        InstallListener.getInstance().start();
        carpo.support.install.listener.secondary.InstallListener.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //    START_STICKY 当service由于内存不足被kill掉时，会保留service的状态，但是丢弃传入Intent。后续，系统会尝试重建service，并且传入空Intent
//    START_NOT_STICKY  当service由于内存不足被kill掉时，不会重建该service
//    START_REDELIVER_INTENT   当service由于内存不足被kill掉时，会重建service。后续，系统会尝试重建service，并且传入原来的Intent
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_REDELIVER_INTENT;
    }
}
