/*
 * Watches a remote task player's binder and, when it dies, logs the task and has the
 * WallpaperPlayer free it with an empty status.
 */
package com.ixraren.player;

import android.os.IBinder;

import com.ixraren.base.debug.Log;

class TaskDeathRecipient implements IBinder.DeathRecipient {

    final WallpaperPlayer player;
    final IPlayTask task; 

    TaskDeathRecipient(WallpaperPlayer player, IPlayTask task) {
        this.player = player;
        this.task = task;
    }

    @Override
    public void binderDied() {
        Log.w("WallpaperPlayer", "binderDied " + task);
        player.free(task);
    }
}
