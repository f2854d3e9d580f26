/*
 * Per-context facade, fetched from WallpaperContext under the "tv" key, that forwards every call
 * to a single static ITvManager backend. The backend starts as the no-op TvService and can be
 * replaced through setTvManager. Because the field is static, a replacement affects every
 * TvManager instance at once. The lock, input-lock and input-selection calls are synchronized on
 * the instance, so they are serialized only per TvManager object and not across instances.
 */
package com.ixraren.wallpaperplayer.tv;

import android.content.Context;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.wallpaperplayer.player.TaskPlayer;
import com.ixraren.wallpaperplayer.view.MediaDisplayView;

public class TvManager implements Dumpable {

    public static TvManager getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("tv", TvManager.class);
    }

    /**
     * Shared by all instances; reads are not synchronized, so a concurrent setTvManager may or may
     * not be seen by a call already in progress.
     */
    private static ITvManager sImpl = new TvService();

    public TvManager(Context context) {
    }

    /**
     * The parameter shadows the static field, which is why the assignment is class-qualified.
     */
    public void setTvManager(ITvManager sImpl) {
        TvManager.sImpl = sImpl;
    }

    public void insertDisplay(MediaDisplayView disp) {
        sImpl.insertDisplay(disp);
    }

    public void removeDisplay(MediaDisplayView disp) {
        sImpl.removeDisplay(disp);
    }

    public synchronized void lock() {
        sImpl.lock();
    }

    public synchronized void unlock() {
        sImpl.unlock();
    }

    public synchronized void lockMediaInput() {
        sImpl.lockMediaInput();
    }

    public synchronized void unlockMediaInput() {
        sImpl.unlockMediaInput();
    }

    /**
     * to tv service
     */
    synchronized void selectTvInput(TaskPlayer disp, PlayInfo info) {
        sImpl.selectTvInput(disp, info);
    }

    IPlayTask getTask(IPlayTask task) {
        return sImpl.getTask(task);
    }

    <E> boolean config(PropConfigurableKey<E> key, E value) {
        return sImpl.config(key, value);
    }

    @Override
    public void dump(Dumpper dumpper) {
        // Dumps whichever backend is currently installed.
        dumpper.dump(sImpl);
    }
}
