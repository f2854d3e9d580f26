/*
 * Launches TestWallpaperActivity as a new task whenever a broadcast reaches this receiver, without
 * looking at the intent.
 */
package com.ixraren.wallpaperplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdatedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ai = new Intent(context, TestWallpaperActivity.class);
        ai.setAction(Intent.ACTION_MAIN);
        // Required because a receiver's context is not an Activity.
        ai.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ai);
    }

}
