/*
 * Forwards every IPlayTask call to the wrapped task, asBinder included, so wherever tasks are
 * keyed by binder, as in PlayTaskManager, the wrapper counts as the task it wraps. Extending it
 * lets a class override single calls and pass the rest through unchanged.
 */
package com.ixraren.wallpaperplayer.player;

import android.os.IBinder;
import android.os.RemoteException;

import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.DataStatus;

public class PlayTaskWrapper implements IPlayTask {
    protected IPlayTask mTask;
    public PlayTaskWrapper(IPlayTask task) {
        mTask = task;
    }
    /**
     * Because the inner binder is returned, death links and map lookups refer to the wrapped
     * task's remote object.
     */
    public IBinder asBinder() {
        return mTask.asBinder();
    }
    public String getUrl() throws RemoteException {
        return mTask.getUrl();
    }
    public PlayPackage getBasePackage() throws RemoteException {
        return mTask.getBasePackage();
    }
    public PlayPackage getPackage(PlayInfo pkg) throws RemoteException {
        return mTask.getPackage(pkg);
    }
    public PlayProgram getProgram(int viewId, PlayInfo pkg) throws RemoteException {
        return mTask.getProgram(viewId, pkg);
    }
    public boolean cancel(int code) throws RemoteException {
        return mTask.cancel(code);
    }
    public void onStatusChange(PlayStatus status) throws RemoteException {
        mTask.onStatusChange(status);
    }
    public DataStatus getDataStatus(int viewId)
            throws RemoteException {
        return mTask.getDataStatus(viewId);
    }
    @Override
    public void onEvent(int viewId, int what) throws RemoteException {
        mTask.onEvent(viewId, what);
    }

}
