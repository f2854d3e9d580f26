/*
 * Connection callbacks for a WallpaperFactoryManager. On connect, the service binder is wrapped as
 * IWallpaperFactoryManager and stored in the owner's mService. On disconnect that field is cleared
 * again.
 */
package com.ixraren.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixraren.base.debug.Log;

class WallpaperConnection implements ServiceConnection {
    final WallpaperFactoryManager owner;

    WallpaperConnection(WallpaperFactoryManager barOwner) {
        owner = barOwner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Log.d("WallpaperFactoryManager", "onServiceConnected");
        owner.mService = IWallpaperFactoryManager.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        Log.d("WallpaperFactoryManager", "onServiceDisconnected");
        // With the field null, the owner's create, setConfig and getConfig return their null or
        // false defaults instead of calling the service.
        owner.mService = null;
    }
}
