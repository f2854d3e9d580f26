/*
 * Tracks a playback task's status and turns each incoming snapshot into narrower callbacks for
 * subclasses to override. onStatusChange stores the newest status, compares it with the previous
 * one kept in the mLast fields, and fires a hook only for what changed: package state, program
 * state, readiness, seeking, buffering or switching. The getters read these stored snapshots, so
 * they reflect the most recent onStatusChange or onTaskSwitch call.
 */
package com.ixraren.player;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.provider.PlayProvider;

public class PlayListener implements Dumpable, IPlayListener {
    /**
     * Program and data status are refreshed only in states other than STARTING and ERROR, so
     * during those states they keep the last values seen.
     */
    private PlayStatus.DataStatus mDataStatus;
    private PlayStatus.ProgramStatus mLastProgramStatus;
    private PlayStatus mLastStatus;
    private PlayStatus.ProgramStatus mProgramStatus;
    private PlayProvider mProvider;
    private PlayStatus mStatus;

    public PlayProvider getProvider() {
        return this.mProvider;
    }

    public PlayStatus getStatus() {
        return this.mStatus;
    }

    public PlayStatus.PackageState getPackageState() {
        return this.mStatus.getPackageState();
    }

    public PlayStatus.ProgramStatus getProgramStatus() {
        return this.mProgramStatus;
    }

    public PlayStatus.DataStatus getDataStatus() {
        return this.mDataStatus;
    }

    public PlayStatus getLastStatus() {
        return this.mLastStatus;
    }

    public PlayStatus.PackageState getLastPackageState() {
        return this.mLastStatus == null ? null : this.mLastStatus.getPackageState();
    }

    public PlayStatus.ProgramStatus getLastProgramStatus() {
        return this.mLastProgramStatus;
    }

    /**
     * Returns -1 until a status carrying program information has arrived.
     */
    public int getIndex() {
        return this.mProgramStatus == null ? -1 : this.mProgramStatus.getIndex();
    }

    public PlayPackage getPackage() {
        return this.mProvider.getPackage();
    }

    public PlayProgram getProgram() {
        return this.mProgramStatus == null ? null : this.mProvider.getProgram(this.mProgramStatus.getIndex());
    }

    /**
     * Hook for subclasses. The two-argument overload stores the provider before calling it, so
     * getProvider is already current here.
     */
    public void onTaskSwitch(ITaskPlayer player) {
    }

    @Override
    public void onTaskSwitch(PlayProvider playProvider, ITaskPlayer player) {
        this.mProvider = playProvider;
        onTaskSwitch(player);
    }

    @Override
    public void onStatusChange(PlayProvider playProvider, PlayStatus playStatus) {
        this.mProvider = playProvider;
        this.mStatus = playStatus;
        if (!(playStatus.getPackageState() == PlayStatus.PackageState.STARTING || playStatus.getPackageState() == PlayStatus.PackageState.ERROR)) {
            this.mProgramStatus = playStatus.getProgramStatus();
            this.mDataStatus = playStatus.getDataStatus();
        }
        // The first status always reports its package state; later ones report it only when it
        // changes.
        if (this.mLastStatus == null) {
            onPackageStateChanged(playStatus.getPackageState());
        } else if (this.mLastStatus.getPackageState() != playStatus.getPackageState()) {
            onPackageStateChanged(playStatus.getPackageState());
        }
        if (this.mProgramStatus != null) {
            // The first program status reports only its state, because the flag hooks need a
            // previous snapshot to compare with. For example, a seeking flag going from false to
            // true calls onSeek(true), while true to true calls nothing.
            if (this.mLastProgramStatus == null) {
                onProgramStateChanged(this.mProgramStatus.getState());
            } else {
                if (this.mLastProgramStatus.getState() != this.mProgramStatus.getState()) {
                    onProgramStateChanged(this.mProgramStatus.getState());
                }
                // onReady fires only when isReady changes into ready.
                if (!this.mLastProgramStatus.isReady() && this.mProgramStatus.isReady()) {
                    onReady();
                }
                if (this.mLastProgramStatus.isSeeking() != this.mProgramStatus.isSeeking()) {
                    onSeek(this.mProgramStatus.isSeeking());
                }
                if (this.mLastProgramStatus.isBuffering() != this.mProgramStatus.isBuffering()) {
                    onBuffering(this.mProgramStatus.isBuffering());
                }
                if (this.mLastProgramStatus.isSwitching() != this.mProgramStatus.isSwitching()) {
                    onSwitching(this.mProgramStatus.isSwitching());
                }
            }
        }
        // These are saved last, so every comparison above ran against the previous call's values.
        // mLastProgramStatus keeps the retained program status even across STARTING or ERROR.
        this.mLastStatus = playStatus;
        this.mLastProgramStatus = this.mProgramStatus;
    }

    public void onPackageStateChanged(PlayStatus.PackageState state) {
    }

    public void onProgramStateChanged(PlayStatus.ProgramState state) {
    }

    public void onReady() {
    }

    public void onSeek(boolean seeking) {
    }

    public void onBuffering(boolean buffering) {
    }

    public void onSwitching(boolean switching) {
    }

    public void onEvent(int type, int extra) {
    }

    @Override
    public void onEvent(PlayProvider provider, int type, int extra) {
        onEvent(type, extra);
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mProvider", this.mProvider);
        dumpper.dump("mStatus", this.mStatus);
        dumpper.dump("mProgramStatus", this.mProgramStatus);
        dumpper.dump("mDataStatus", this.mDataStatus);
        dumpper.dump("mLastStatus", this.mLastStatus);
        dumpper.dump("mLastProgramStatus", this.mLastProgramStatus);
    }
}
