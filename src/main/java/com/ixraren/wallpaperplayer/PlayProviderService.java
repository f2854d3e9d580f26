/*
 * Bound service that returns the binder from WallpaperPlayProviderManagerService.getInstance,
 * created once in onCreate right after WallpaperContext.getInstance is called with this service.
 * The remaining lifecycle callbacks only log and defer to Service, and dump writes the version
 * line before handing the arguments to the shared Console.
 */
package com.ixraren.wallpaperplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Log;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperVersion;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class PlayProviderService extends Service {

    private final String TAG = "PlayProviderService";

    private IBinder mService;

    public PlayProviderService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // The same binder instance is returned for every bind, because it is assigned only in
        // onCreate.
        return mService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WallpaperContext.getInstance(this);
        Log.d(TAG, "onCreate");
        mService = WallpaperPlayProviderManagerService.getInstance(this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Print version information.
        writer.println(WallpaperVersion.string());
        // Flushing first keeps the version line ahead of anything Console writes to the
        // descriptor.
        writer.flush();

        Console.getInstance().execute(fd, args);
    }
}
