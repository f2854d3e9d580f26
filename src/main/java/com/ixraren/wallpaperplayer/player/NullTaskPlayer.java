/*
 * TaskPlayer that does nothing. It ignores events, errors and state changes, reports info updates
 * as unhandled, and reports start, stop and canResume as succeeding without any work. The URL
 * constructor wraps the URL in a NullPlayTask.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.base.prop.PropKey;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayStatus;

public class NullTaskPlayer extends TaskPlayer {

    public NullTaskPlayer(IPlayTask task) {
        super(task);
    }

    public NullTaskPlayer(String url) {
        super(new NullPlayTask(url));
    }

    @Override
    public void onEvent(PlayInfo info, int type, int code) {
        /* nothing */
    }

    @Override
    public void onError(PlayInfo info, String s, int code) {
        /* nothing */
    }

    @Override
    public void onStateChangeTo(PlayInfo info, PlayStatus.ProgramState state) {
        /* nothing */
    }

    @Override
    public boolean onInfoUpdated(PlayInfo info, PropKey<?> key) {
        return false;
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public boolean canResume() {
        return true;
    }
}
