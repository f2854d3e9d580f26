package com.ixraren.player;

import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.provider.PlayProvider;

/** Hears a PlayTaskBox's tasks: a switch to a new task, its status changes and its events. */
public interface IPlayListener {
    void onTaskSwitch(PlayProvider provider, ITaskPlayer player);

    void onStatusChange(PlayProvider provider, PlayStatus status);

    void onEvent(PlayProvider provider, int what, int arg);
}
