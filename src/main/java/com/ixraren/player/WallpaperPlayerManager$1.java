package com.ixraren.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixraren.base.debug.Log;

/**
 * Tracks the bound service. mService is set on connect and cleared on disconnect, so calls return
 * neutral results until a reconnect.
 */
class WallpaperPlayerManager$1 implements ServiceConnection {

    final WallpaperPlayerManager manager;

    WallpaperPlayerManager$1(WallpaperPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        Log.d("WallpaperPlayerManager", "onServiceConnected");
        manager.mService = IWallpaperPlayerManager.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.d("WallpaperPlayerManager", "onServiceDisconnected");
        manager.mService = null;
    }
}
