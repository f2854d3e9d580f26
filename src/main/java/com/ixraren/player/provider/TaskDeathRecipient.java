/*
 * Handles the death of a remote task's process by logging it and removing the player held by the
 * box.
 */
package com.ixraren.player.provider;

import android.os.IBinder;

import com.ixraren.base.debug.Log;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.PlayTaskBox;

class TaskDeathRecipient implements IBinder.DeathRecipient {
    final RemoteListener owner;
    final IPlayTask task;
    final PlayTaskBox box;

    TaskDeathRecipient(RemoteListener owner, IPlayTask task, PlayTaskBox box) {
        this.owner = owner;
        this.task = task;
        this.box = box;
    }

    @Override
    public void binderDied() {
        Log.w("RemotePlayProvider", "binderDied " + task);
        // The player is removed through the box given at construction, not through the owning
        // listener.
        box.getPlayer().remove();
    }
} // TaskDeathRecipient
