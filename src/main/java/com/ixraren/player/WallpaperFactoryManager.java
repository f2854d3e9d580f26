/*
 * Binds to a service component in the caller's own package and forwards create, setConfig and
 * getConfig to it over the IWallpaperFactoryManager binder. WallpaperConnection fills and clears
 * mService. Binding is asynchronous, so calls made before connection or after disconnect return
 * null or false without reaching the service. Exceptions from remote calls are logged and also
 * yield those defaults.
 */
package com.ixraren.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.IRemoteFactoryManager;
import com.ixraren.base.prop.PropValue;

public class WallpaperFactoryManager implements Dumpable, IRemoteFactoryManager {
    private static final String TAG = "WallpaperFactoryManager";
    /**
     * Package-private so WallpaperConnection can set and clear it.
     */
    IWallpaperFactoryManager mService;
    private Context mContext;
    private ServiceConnection mConnection;

    public WallpaperFactoryManager(Context context, String module) {
        mConnection = new WallpaperConnection(this);
        mContext = context;
        Intent intent = new Intent();
        // The service class name is "com.ixraren.wallpaperplayer." followed by module, resolved in
        // the caller's package.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.ixraren.wallpaperplayer." + module));
        try {
            // A bind failure is only logged, and mService then stays null.
            context.bindService(intent, mConnection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.w(TAG, "Failed bind service", e);
        }
    }

    public IBinder create(String module, String name, IBinder binder) {
        Log.d(TAG, "create");
        IBinder remote = null;
        // Read once into a local so a disconnect between the null check and the call cannot cause
        // a NullPointerException.
        IWallpaperFactoryManager service = mService;
        if (service != null) {
            try {
                remote = service.create(module, name, binder);
            } catch (Exception e) {
                Log.w(TAG, "create", e);
            }
        }
        return remote;
    }

    @Override
    public boolean setConfig(String module, String section, String key, PropValue value) {
        Log.d(TAG, "setConfig");
        boolean result = false;
        IWallpaperFactoryManager service = mService;
        if (service != null) {
            try {
                // The caller's value object is changed in place by setting this flag before it is
                // sent.
                if (value != null) {
                    value.setFlags(256);
                }
                result = service.setConfig(module, section, key, value);
            } catch (Exception e) {
                Log.w(TAG, "setConfig", e);
            }
        }
        return result;
    }

    @Override
    public PropValue getConfig(String module, String section, String key) {
        Log.d(TAG, "getConfig");
        PropValue result = null;
        IWallpaperFactoryManager service = mService;
        if (service != null) {
            try {
                result = service.getConfig(module, section, key);
            } catch (Exception e) {
                Log.w(TAG, "getConfig", e);
            }
        }
        return result;
    }

    @Override
    public void dump(Dumpper dump) {
        dump.dump("mContext", mContext);
        dump.dump("mService", mService);
    }
}
