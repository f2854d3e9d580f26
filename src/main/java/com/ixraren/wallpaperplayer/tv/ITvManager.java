/*
 * Contract for the TV backend behind TvManager: registering displays, paired lock and unlock
 * calls, routing a TaskPlayer's PlayInfo to TV input, setting properties and resolving play tasks.
 */
package com.ixraren.wallpaperplayer.tv;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.wallpaperplayer.player.TaskPlayer;
import com.ixraren.wallpaperplayer.view.MediaDisplayView;

public interface ITvManager {

    void insertDisplay(MediaDisplayView disp);

    void removeDisplay(MediaDisplayView disp);

    void lock();

    void unlock();

    void lockMediaInput();

    void unlockMediaInput();

    /**
     * to tv service
     */
    void selectTvInput(TaskPlayer disp, PlayInfo info);

    <E> boolean config(PropConfigurableKey<E> key, E value);

    /**
     * TvTaskPlayer passes its task here and hands the result straight to its superclass
     * constructor.
     */
    IPlayTask getTask(IPlayTask task);
}
