/*
 * Holds a secondary task that an owning PlayTaskBox adopts: set builds the task from a string and
 * hands it to the owner, and playback goes through the owner's player.
 */
package com.ixraren.player;

import android.content.Context;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.provider.PlayProvider;

public class PlaySpotsTask extends PlayTaskBox {
    private PlayTaskBox mOwner;
    private IPlayTask mTask;

    public PlaySpotsTask(Context context) {
        super(context);
    }

    IPlayTask getTask() {
        return this.mTask;
    }

    @Override
    public BasePlayer getPlayer() {
        return this.mOwner.getPlayer();
    }

    public void set(String str) {
        set(str, null);
    }

    /**
     * A null string, or one for which create yields no provider, clears the task. If an owner is
     * set, it is told about the result either way.
     */
    public void set(String str, PlayPackage playPackage) {
        PlayProvider create;
        if (!(str == null || (create = create(str)) == null)) {
            this.mTask = create(create, playPackage);
        } else {
            this.mTask = null;
        }
        if (this.mOwner != null) {
            this.mOwner.setSpotsTask(this.mTask);
        }
    }

    void setOwner(PlayTaskBox playTaskBox) {
        this.mOwner = playTaskBox;
    }

    @Override
    public void dump(Dumpper dumpper) {
        super.dump(dumpper);
        dumpper.dump("mTask", this.mTask);
    }
}
