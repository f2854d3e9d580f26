/*
 * Drives one play task by leasing a MediaProgramPlayer from the shared pool under the task's play
 * stack, handing it the current PlayInfo and returning it to the pool on stop or before a new item
 * is played. A package in SPOTS mode makes the task its own spots player. A package that carries a
 * separate spots task binder gets that binder wrapped, a joint child player built on the same
 * display, and a watch for the binder's death. When an item has no play URL, its program is
 * fetched from the task on a worker thread. The shared lock and mUpdatingInfo keep one fetch in
 * flight; other callers give up, or wait on the PlayInfo monitor until its updating flag clears.
 */
package com.ixraren.wallpaperplayer.media;

import android.os.IBinder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.util.parcel.RemoteException;
import com.ixraren.base.util.thread.WorkThreadPool;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.wallpaperplayer.player.TaskPlayer;

public class MediaTaskPlayer extends TaskPlayer {

    private static final String TAG = MediaTaskPlayer.class.getSimpleName();
    /**
     * Pool shared by every instance; alloc and free are keyed by playStack(), so a player must be
     * freed under the same stack it was allocated with.
     */
    private static MediaProgramPlayerPool sInstance = MediaProgramPlayerPool.getInstance();

    /**
     * Read only by staticDump in this class; nothing here assigns it.
     */
    static PlayInfo sInfo;

    private MediaProgramPlayer mProgramPlayer;
    private IPlayTask mSpotsTask;
    private MediaTaskPlayer mSpotsPlayer;
    protected MediaProgramPlayerPool.Display mDisplay;
    /**
     * True for players built by the two-argument constructor, and for a SPOTS-mode task once
     * doStart has run; joint players merge each item with mJointInfo.
     */
    private boolean mIsJoint;
    /**
     * Result of the program player's joint call; once set, doPlay passes it along with every new
     * info.
     */
    private PlayInfo mJointInfo;
    /**
     * Item whose program fetch is running; read and written only while holding getLock().
     */
    private PlayInfo mUpdatingInfo;

    /**
     * Clears the spots task through setSpotTask(null) when the remote spots task's process dies.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            setSpotTask(null);
        }
    };

    public MediaTaskPlayer(IPlayTask task) {
        super(task);
    }

    /**
     * Used for spots players: shares the parent's display and starts in joint mode.
     */
    MediaTaskPlayer(IPlayTask task, MediaProgramPlayerPool.Display display) {
        super(task);
        mDisplay = display;
        mIsJoint = true;
    }

    @Override
    protected boolean doStart() {
        // A SPOTS-mode package has no separate spots task, so this player registers itself as both
        // task and spots player and plays in joint mode.
        PlayPackage pp = getPackage();
        if (pp != null && pp.getProp(PlayPackage.PROP_MODE) == PlayPackage.Mode.SPOTS) {
            Log.d(TAG, "doStart fake spots task");
            pendingNotifySpotTask(this, this);
            mSpotsPlayer = this;
            mIsJoint = true;
        }
        return true;
    }

    @Override
    protected boolean doPrepare(PlayPackage pp) {
        Log.d(TAG, "doPrepare");
        // Looked up again on every prepare, so a changed package display takes effect here.
        mDisplay = sInstance.getDisplay(pp.getDisplay());
        if (mSpotsPlayer == this) {
            // Spots playback always starts from the first program.
            pp.setProp(PlayPackage.PROP_START_INDEX, 0);
        } else {
            // 非spots任务，检查是否正确设置播放列表
            if (pp.getProgramCount() == 0) {
                // An empty program list is turned into an ERROR only while the package is
                // STARTING; in any other state it is left alone.
                PlayStatus status = getStatusNoLock();
                if (status.getPackageState() == PlayStatus.PackageState.STARTING) {
                    status.setPackageState(PlayStatus.PackageState.ERROR);
                    pendingNotifyStatus();
                }
            }
            // 如果不是spots任务，且关联spots任务，监听相关事件
            IBinder binder = pp.getProp(PlayPackage.PROP_SPOTS_TASK);
            // A failed linkToDeath is only logged; the spots task is still wrapped and used.
            if (binder != null) {
                try {
                    binder.linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    Log.w(TAG, "doPrepare", e);
                }
                mSpotsTask = IPlayTask.Stub.asInterface(binder);
                // The wrapper caches a local copy of the remote base package.
                mSpotsTask = new SpotPlayTask(mSpotsTask);
                if (mSpotsTask != null) {
                    mSpotsPlayer = new MediaTaskPlayer(mSpotsTask, mDisplay);
                    setSpotTask(mSpotsTask);
                }
            }
        }
        return true;

    }

    @Override
    protected boolean doInit(PlayInfo info) {
        Log.d(TAG, "doInit");
        // Leases a program player if needed and joins the new info with the previous joint info;
        // when joint returns the same object as before, the item is already joined, so it is
        // marked ready instead of replacing mJointInfo.
        if (mIsJoint) {
            Log.d(TAG, "doInit mJointInfo: " + mJointInfo);
            if (mProgramPlayer == null) {
                mProgramPlayer = sInstance.alloc(playStack());
            }
            PlayInfo dest = mProgramPlayer.joint(info, mJointInfo);
            if (mJointInfo != null && mJointInfo == dest) {
                info.getStatus().setReady(true);
            } else {
                mJointInfo = dest;
            }
        }

        // Passing null cancels whatever fetch is running, since no item matches it.
        cancelUpdateProgram(null);
        // With a separate spots task, the leased program player is released and the item's program
        // is refreshed with no player to notify.
        if (mSpotsTask != null) {
            if (mProgramPlayer != null) {
                mProgramPlayer.stop();
                sInstance.free(playStack(), mProgramPlayer);
                mProgramPlayer = null;
            }
            updateProgram(null, info);
        }
        return true;
    }

    @Override
    protected boolean doPlay(PlayInfo info) {
        Log.d(TAG, "doPlay info: " + info);
        // A joint player that already has a joint info plays both infos on one program player and
        // skips the release below.
        if (mIsJoint && info != null) {
            if (mJointInfo != null) {
                Log.d(TAG, "doPlay mJointInfo: " + mJointInfo);
                if (mProgramPlayer == null) {
                    mProgramPlayer = sInstance.alloc(playStack());
                }
                mProgramPlayer.play(this, info, mJointInfo, mDisplay);
                return true;
            } else if (mJointInfo != null) {
                mProgramPlayer.play(this, info, mJointInfo, mDisplay);
                return true;
            }
        }

        // The old program player is stopped and returned before a fresh one is leased, and a fetch
        // for any other item is cancelled; a null info only stops playback.
        if (mProgramPlayer != null) {
            mProgramPlayer.stop();
            sInstance.free(playStack(), mProgramPlayer);
            mProgramPlayer = null;
        }
        cancelUpdateProgram(info);
        if (info != null) {
            mProgramPlayer = sInstance.alloc(playStack());
            mProgramPlayer.play(this, info, mDisplay);
        }
        return true;
    }

    @Override
    protected <E> boolean doConfig(final PropConfigurableKey<E> key, E value) {
        Log.d(TAG, "doConfig: key=" + key.getName() + ", value=" + value);
        // The program player gets the key first; super handles it only when config returns false.
        return mProgramPlayer.config(key, value) ? true : super.doConfig(key, value);
    }

    /**
     * Returns true when info already has a play URL and is prepared at once; otherwise returns
     * false and fetches on the work pool. With a player, the fetch waits out any fetch already
     * running and reports through onProgramUpdated; without one, it gives up if another fetch
     * holds the slot.
     */
    boolean updateProgram(final MediaProgramPlayer player, final PlayInfo info) {
        Log.d(TAG, "updateProgram: info=" + info);
        boolean sync = false;
        if (info.hasPlayUrl()) {
            info.prepare();
            sync = true;
        } else {
            WorkThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    if (player == null) {
                        updateProgram(info, false);
                    } else {
                        boolean result = updateProgram(info, true);
                        player.onProgramUpdated(info, result);
                    }
                }
            });
        }
        return sync;
    }

    /**
     * Asks the task to cancel the running fetch by its index unless that fetch is for info itself;
     * a failure is only logged, and the slot is cleared either way.
     */
    private void cancelUpdateProgram(PlayInfo info) {
        if (mUpdatingInfo != null && mUpdatingInfo != info) {
            try {
                getTask().cancel(mUpdatingInfo.getIndex());
            } catch (Exception e) {
                Log.w(TAG, "doPlay", e);
            }
            mUpdatingInfo = null;
        }
    }

    private boolean updateProgram(final PlayInfo info, boolean wait) {
        Log.d(TAG, "updateProgram: index=" + info.getIndex() + ", wait=" + wait);
        boolean sync = true;
        synchronized (getLock()) {
            // An item that is no longer the task's current one fails with a system error and is
            // not fetched.
            if (getInfo() != info) {
                info.onError("system", 4);
                return false;
            }
            cancelUpdateProgram(info);
            // When the slot is free, this call claims it and fetches itself even if wait was asked
            // for; when the same item is already being fetched, wait=false returns false and
            // wait=true blocks below.
            if (mUpdatingInfo == null) {
                mUpdatingInfo = info;
                info.setProp(PlayInfo.PROP_UPDATING, true);
                wait = false;
            } else {
                if (!wait) {
                    return false;
                }
            }
        }
        if (wait) {
            Log.d(TAG, "updateProgram, wait for finish");
            synchronized (info) {
                // The loop tolerates spurious wakeups; the fetching thread clears the flag and
                // calls notifyAll in its finally block, and the waiter then succeeds only if a
                // play URL is now present.
                while (info.hasProp(PlayInfo.PROP_UPDATING)) {
                    try {
                        info.wait();
                    } catch (Exception e) {
                        Log.w(TAG, "updateProgram", e);
                    }
                }
            }
            Log.d(TAG, "updateProgram, wait finished");
            sync = info.hasPlayUrl();
        } else {
            try {
                Log.d(TAG, "updateProgram, start update");
                int index = info.getIndex();
                PlayProgram program = getTask().getProgram(index, info);
                if (program != null) {
                    Log.w(TAG, "updateProgram, finished");
                    // For live packages the fetched program is merged with the stored one; when
                    // the stored expiry is set and differs, the live program list and expiry are
                    // copied into the stored program and an event is raised with that property's
                    // index.
                    if (isLive(info.getPackage())) {
                        PlayProgram old = getPackage().getProgram(index);
                        program.merge(old);
                        Long ol = old.getProp(PlayProgram.PROP_EXPIRE);
                        Long nl = program.getProp(PlayProgram.PROP_EXPIRE);
                        if (ol != null && !ol.equals(nl)) {
                            old.apply(program, PlayProgram.PROP_LIVE_PROGRAMS);
                            old.apply(program, PlayProgram.PROP_EXPIRE);
                            onEvent(info, 19, PlayProgram.getPropIndex(PlayProgram.PROP_LIVE_PROGRAMS));
                        }
                    }
                    info.setProp(PlayInfo.PROP_PROGRAM, program);
                    onInfoUpdated(info, PlayInfo.PROP_PROGRAM);
                    // A program that still yields no play URL is reported as a provider error.
                    if (info.hasPlayUrl()) {
                        info.prepare();
                    } else {
                        info.onError("provider", 200404);
                        sync = false;
                    }
                } else {
                    info.onError("provider", 0);
                    Log.w(TAG, "updateProgram, failed with null");
                    sync = false;
                }
            } catch (Exception e) {
                // Remote failures are unwrapped before they are logged and reported as a provider
                // error.
                e = RemoteException.unwrap(e);
                Log.w(TAG, "updateProgram", e);
                info.onError("provider", e);
                sync = false;
            } finally {
                // Runs on every path: releases the slot only if it still holds this item, since a
                // cancel may have cleared it, then clears the flag and wakes waiters.
                synchronized (getLock()) {
                    if (mUpdatingInfo == info) {
                        mUpdatingInfo = null;
                    }
                    info.setProp(PlayInfo.PROP_UPDATING, null);
                    synchronized (info) {
                        info.notifyAll();
                    }
                }
            }
        }
        return sync;
    }

    /**
     * Swaps in the new program player only if info is still current, so a switch for a stale item
     * returns false and changes nothing.
     */
    boolean switchPlayer(PlayInfo info, MediaProgramPlayer player) {
        synchronized (getLock()) {
            boolean ok;
            if (getInfo() == info) {
                mProgramPlayer = player;
                ok = true;
            } else {
                ok = false;
            }
            return ok;
        }
    }

    @Override
    protected boolean doSeek(int msec) {
        boolean result = true;
        Log.d(TAG, "doSeek: msec=" + msec);
        // In SHIFT_LIVE mode a program player that cannot time-shift is bypassed: the item is
        // replayed with a seek-to property, and the replay's result is returned.
        if (isLiveShift()) {
            if (mProgramPlayer.canLiveShift()) {
                mProgramPlayer.seekTo(msec);
            } else {
                PlayInfo info = new PlayInfo();
                info.setProp(PlayInfo.PROP_SEEK_TO, msec);
                result = super.replay(info);
            }
        } else {
            mProgramPlayer.seekTo(msec);
        }
        return result;
    }

    @Override
    protected boolean doPause() {
        Log.d(TAG, "doPause");
        mProgramPlayer.pause();
        return true;
    }

    @Override
    protected boolean doResume() {
        Log.d(TAG, "doResume");
        mProgramPlayer.resume();
        return true;
    }

    @Override
    protected void updateStatus(PlayStatus.ProgramStatus status) {
        // Position is copied only once the program is prepared and only when the reported value is
        // not negative.
        if (status.isPrepared()) {
            int p = mProgramPlayer.getCurrentPosition();
            if (p >= 0) {
                status.setPosition(p);
            }
        }
    }

    @Override
    protected boolean doStop() {
        Log.d(TAG, "doStop");
        // A self-spots player withdraws its spots notification before its program player is
        // released.
        if (mSpotsPlayer == this) {
            Log.d(TAG, "doStop fake spots task");
            pendingNotifySpotTask(null, null);
        }
        if (mProgramPlayer != null) {
            mProgramPlayer.stop();
            sInstance.free(playStack(), mProgramPlayer);
            mProgramPlayer = null;
        }
        return true;
    }

    @Override
    protected boolean doFree() {
        // Detaches the death watch and removes a separate spots player; a player that is its own
        // spots player is left as is.
        if (mSpotsTask != null) {
            mSpotsTask.asBinder().unlinkToDeath(mDeathRecipient, 0);
        }
        if (mSpotsPlayer != null && mSpotsPlayer != this) {
            mSpotsPlayer.remove();
            mSpotsPlayer = null;
        }
        return true;
    }

    @Override
    protected int getNext() {
        Log.d(TAG, "getNext");
        // Live packages stay on the current program index instead of advancing.
        return isLive(getPackage()) ? getProgramStatus().getIndex() : super.getNext();
    }

    private boolean isLive(PlayPackage pp) {
        PlayPackage.Mode mode = pp.getProp(PlayPackage.PROP_MODE);
        return mode == PlayPackage.Mode.LIVE
                || mode == PlayPackage.Mode.VIRTUAL_LIVE
                || mode == PlayPackage.Mode.SHIFT_LIVE;
    }

    boolean isLiveShift() {
        PlayPackage pp = getPackage();
        return pp.getProp(PlayPackage.PROP_MODE) == PlayPackage.Mode.SHIFT_LIVE;
    }

    /**
     * These callbacks do nothing in this class.
     */
    public void onVideoSizeChanged(int width, int height) {
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onBandwidth(int bandwidth) {
    }

    @Override
    protected TaskPlayer getSpotPlayer(IPlayTask task) {
        Log.d(TAG, "getSpotPlayer");
        // The spots child starts as a no-op, reports its parent's play stack so both lease from
        // the same pool stack, and always starts at index 0.
        mSpotsPlayer = new MediaTaskPlayer(task, mDisplay) {
            @Override
            protected boolean doStart() {
                return true;
            }

            @Override
            public String playStack() {
                return MediaTaskPlayer.this.playStack();
            }

            @Override
            protected boolean doPrepare(PlayPackage pp) {
                pp.setProp(PlayPackage.PROP_START_INDEX, 0);
                return true;
            }
        };
        return mSpotsPlayer;
    }

    /**
     * Dumps the static sInfo under a fixed label.
     */
    public static void staticDump(Dumpper dumpper) {
        dumpper.dump(null, new Dumpable() {

            @Override
            public final void dump(Dumpper dumpper) {
                dumpper.dump("sInfo", sInfo);
            }

            @Override
            public final String toString() {
                return "MEDIATASKPLAYER";
            }
        });
    }

    @Override
    public void dump(Dumpper dumpper) {
        // Adds this player's fields after the base class's state.
        super.dump(dumpper);

        dumpper.dump("mProgramPlayer", mProgramPlayer);
        dumpper.dump("mSpotsTask", mSpotsTask);
        dumpper.dump("mSpotsPlayer", mSpotsPlayer);
        dumpper.dump("mDisplay", mDisplay);

        dumpper.dump("mIsJoint", mIsJoint);
        dumpper.dump("mJointInfo", mJointInfo);
        dumpper.dump("mUpdatingInfo", mUpdatingInfo);
    }
}
