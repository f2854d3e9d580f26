package com.ixraren.player;

import android.os.IBinder;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ClassWrapper;

/**
 * Polls the system service manager once per second until the "wplayer" service is registered.
 */
class WallpaperPlayerManager$2 implements Runnable {

    final WallpaperPlayerManager manager;

    WallpaperPlayerManager$2(WallpaperPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // ServiceManager is hidden, so it is called by reflection. checkService returns null
        // without waiting when the service is absent.
        IBinder b = (IBinder) ClassWrapper.wrap(
                "android.os.ServiceManager").invoke(
                "checkService",
                new Object[] {
                    WallpaperPlayerManager.SERVICE_NAME
                });
        if (b == null) {
            Log.e("WallpaperPlayerManager", "Check Service failed!");
            manager.mHandler.postDelayed(this, 1000L);
            return;
        }
        Log.d("WallpaperPlayerManager", "Check Service succeed!");
        manager.mService = IWallpaperPlayerManager.Stub.asInterface(b);
        try {
            // Passing this as the runnable lets the death recipient restart the same polling loop.
            b.linkToDeath(new WallpaperPlayerManager$2$1(this, this), 0);
            return;
        } catch (Exception e) {
            Log.w("WallpaperPlayerManager", "checkService", e);
        }
    }
}
