/*
 * TaskPlayer that hands playback to the TV backend. Its task comes from TvManager.getTask, doPlay
 * passes each PlayInfo to selectTvInput, and config is offered to the backend before the
 * superclass.
 */
package com.ixraren.wallpaperplayer.tv;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.wallpaperplayer.player.TaskPlayer;

/**
 * show by TV Input
 */
public class TvTaskPlayer extends TaskPlayer {

    /**
     * Fetched once at class load, with a null context, and shared by every instance.
     */
    private static TvManager sManager = TvManager.getInstance(null);

    public TvTaskPlayer(IPlayTask task) {
        super(sManager.getTask(task));
    }

    @Override
    protected boolean doStart() {
        PlayPackage pb = getPackage();
        // Loads the package directly when none is set or it holds no programs; start reports
        // success either way.
        if (pb == null || pb.getProgramCount() == 0) {
            loadPackageDirect();
        }
        return true;
    }

    @Override
    protected boolean doPlay(PlayInfo info) {
        sManager.selectTvInput(this, info);
        return true;
    }

    @Override
    protected <E> boolean doConfig(PropConfigurableKey<E> key, E value) {
        return sManager.config(key, value) || super.doConfig(key, value);
    }

    @Override
    protected boolean doStop() {
        // Nothing is held locally, so stopping always reports success.
        return true;
    }
}
