package com.ixraren.player;

import android.os.IBinder;

import com.ixraren.base.debug.Log;

/**
 * Death recipient for the polled binder. runnable is the checker that registered it and is
 * re-posted to find the restarted service.
 */
class WallpaperPlayerManager$2$1 implements IBinder.DeathRecipient {

    final WallpaperPlayerManager$2 checker;
    final Runnable runnable;

    WallpaperPlayerManager$2$1(WallpaperPlayerManager$2 checker, Runnable runnable) {
        this.checker = checker;
        this.runnable = runnable;
    }

    @Override
    public void binderDied() {
        Log.e("WallpaperPlayerManager", "Service died");
        checker.manager.mService = null;
        // Start polling for the service again
        checker.manager.mHandler.postDelayed(runnable, 1000L);
    }
}
