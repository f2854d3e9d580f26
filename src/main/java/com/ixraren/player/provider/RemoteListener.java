/*
 * Forwards local player callbacks to a task in another process through its binder, and watches
 * that binder so the box's player is removed if the remote process dies. The constructor links a
 * TaskDeathRecipient to the task. Each status change is passed on to the task, and once the
 * package state is FREE the death link is dropped, so a later death no longer removes the player.
 */
package com.ixraren.player.provider;

import android.os.IBinder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.player.IPlayListener;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.PackageState;

class RemoteListener implements Dumpable, IPlayListener {
    private IPlayTask task;
    private IBinder.DeathRecipient deathRecipient;

    public RemoteListener(IPlayTask task, PlayTaskBox box) {
        this.task = task;

        // The recipient is kept in a field so the status handler can unlink it later; a failure in
        // linkToDeath is ignored and the field stays set.
        this.deathRecipient = new TaskDeathRecipient(this, task, box);
        try {
            this.task.asBinder().linkToDeath(deathRecipient, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onTaskSwitch(PlayProvider provider, ITaskPlayer player) {
    }

    @Override
    public void onStatusChange(PlayProvider provider, PlayStatus status) {
        // Failures in the remote call are logged and not rethrown, so a failing task does not
        // throw into the caller of this listener.
        try {
            task.onStatusChange(status);
        } catch (Exception e) {
            Log.d("RemotePlayProvider", "onStatusChange", e);
        }

        // The null check limits the unlink to one time; after it the field is null and later FREE
        // statuses skip this block.
        if (status.getPackageState() == PackageState.FREE && deathRecipient != null) {
            task.asBinder().unlinkToDeath(deathRecipient, 0);
            deathRecipient = null;
        }
    }

    @Override
    public void onEvent(PlayProvider provider, int what, int error) {
        try {
            task.onEvent(what, error);
        } catch (Exception e) {
            Log.d("RemotePlayProvider", "onEvent", e);
        }
    }

    @Override
    public void dump(Dumpper dp) {
        dp.dump("mTask", task);
        dp.dump("mDeathRecipient", deathRecipient);
    }
}
