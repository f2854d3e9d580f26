/*
 * Wraps a remote play task and caches a local copy of its base package, display included, the
 * first time the remote returns one; while the remote returns null nothing is cached, and the next
 * call asks again.
 */
package com.ixraren.wallpaperplayer.media;

import android.os.RemoteException;

import com.ixraren.base.debug.Log;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.wallpaperplayer.player.PlayTaskWrapper;

class SpotPlayTask extends PlayTaskWrapper {

    private static final String TAG = "SpotPlayTask";
    private PlayPackage mBasePackage;

    SpotPlayTask(IPlayTask task) {
        super(task);
        Log.e(TAG, "create");
    }

    @Override
    public PlayPackage getBasePackage() throws RemoteException {
        if (mBasePackage == null) {
            PlayPackage base = super.getBasePackage();
            if (base != null) {
                mBasePackage = new PlayPackage();
                mBasePackage.apply(base);
                mBasePackage.setDisplay(base.getDisplay());
            }
        }
        return mBasePackage;
    }
}
