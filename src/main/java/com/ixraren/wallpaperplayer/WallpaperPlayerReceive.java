package com.ixraren.wallpaperplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixraren.base.debug.Log;
import com.ixraren.wallpaperplayer.player.PlayTaskManager;

/** Pauses the playing tasks when the screen goes off or the box shuts down, and resumes them at screen on. */
public class WallpaperPlayerReceive extends BroadcastReceiver {
    private static final String TAG = "WallpaperPlayerReceive";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive " + action);
        PlayTaskManager manager = PlayTaskManager.getInstance(context);
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            manager.resume();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SHUTDOWN.equals(action)) {
            manager.pause();
        }
    }
}
