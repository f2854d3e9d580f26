/*
 * Provides an Android service that cannot be bound and only logs under DataServiceMgr's tag when
 * it is created. isServiceRunning scans the running-services list for the P2PService class name.
 */
package com.ixraren.xplayer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixraren.protocols.utils.LogUtils;

public class DamonService extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.v(DataServiceMgr.TAG,"onP2PDamonService created!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.ixraren.xplayer.P2PService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
