/*
 * Default ITvManager that does nothing: every void method is empty, getTask returns null and
 * config returns false. TvManager uses it until setTvManager installs another backend.
 */
package com.ixraren.wallpaperplayer.tv;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.wallpaperplayer.player.TaskPlayer;
import com.ixraren.wallpaperplayer.view.MediaDisplayView;

/**
 * default
 */
public class TvService implements ITvManager {

    @Override
    public void insertDisplay(MediaDisplayView disp) {
    }

    @Override
    public void removeDisplay(MediaDisplayView disp) {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void lockMediaInput() {
    }

    @Override
    public void unlockMediaInput() {
    }

    @Override
    public void selectTvInput(TaskPlayer disp, PlayInfo info) {
    }

    @Override
    public IPlayTask getTask(IPlayTask task) {
        // Through TvTaskPlayer, this null becomes the task given to TaskPlayer's constructor.
        return null;
    }

    @Override
    public <E> boolean config(PropConfigurableKey<E> key, E value) {
        // Returning false lets TvTaskPlayer.doConfig fall through to TaskPlayer's own handling.
        return false;
    }
}
