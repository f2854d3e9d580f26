/*
 * Keeps the UI-side view of a player's state (player, package, current program info and status,
 * optional spot sub-task) and turns each change into listener callbacks. Setters such as
 * setPlayer, setInfo and setSpotInfo update fields and then call the matching callback overload,
 * which catches and logs each listener's Throwable so the other listeners are still notified. The
 * listener list keeps stable listeners at its head, counted by mStableListenerCount.
 * clearListeners, restoreListeners and syncListeners move non-stable listeners between instances.
 * When a spot info exists, those lists hold the spot's listeners first, then a null marker, then
 * this instance's. Subclasses supply global config access and update, which refreshes status
 * before getProgramPosition reads it.
 */
package com.ixraren.player.view;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PlayInfoForUI implements Dumpable {
    protected static final String TAG = "PlayInfoForUI";
    public PlayInfo mInfo;
    public PlayPackage mPackage;
    public PlayStatus mPackageStatus;
    public PlayInfoForUI mParentInfo;
    public BasePlayer mPlayer;
    public PlayProgram mProgram;
    public PlayInfoForUI mSpotInfo;
    /**
     * Number of IStableListener entries at the front of mListeners: indexes [0, count) are stable,
     * and addListener inserts new stable ones at this index.
     */
    private int mStableListenerCount;
    public PlayStatus.ProgramStatus mStatus;
    public WallpaperUIFactory mUIFactory;
    /**
     * Copy-on-write, so a callback loop iterates a snapshot and a listener may add or remove
     * listeners during dispatch without disturbing the loop.
     */
    protected CopyOnWriteArrayList<IListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Owned by this instance; setInfo resets it whenever the program info changes.
     */
    public PlayInnerInfo mInnerInfo = new PlayInnerInfo(this);

    /**
     * Each method is fired by one callback overload below, for every listener in the list passed
     * to it.
     */
    public interface IListener {
        void onEvent(int type, int arg);

        void onInnerInfoChange(PlayInnerInfo origInfo, PlayInnerInfo destInfo);

        void onPackageReady(PlayPackage pkg);

        void onPlaySwitch(PlayInfo info);

        void onSpotStart(PlayInfoForUI inf);

        void onSpotStop(PlayInfoForUI inf);

        void onStatusChange(PlayStatus status);

        void onTaskSwitch(BasePlayer player);

        void onTimeTick(long id);
    }

    /** Listeners of this kind are kept at the head of the list and survive clear/sync. */
    public interface IStableListener extends IListener {
    }

    /**
     * No-op implementation, so a subclass overrides only the events it needs.
     */
    public static class Listener implements IListener {
        @Override
        public void onTaskSwitch(BasePlayer player) {
        }

        @Override
        public void onPackageReady(PlayPackage pkg) {
        }

        @Override
        public void onPlaySwitch(PlayInfo info) {
        }

        @Override
        public void onSpotStart(PlayInfoForUI inf) {
        }

        @Override
        public void onSpotStop(PlayInfoForUI inf) {
        }

        @Override
        public void onStatusChange(PlayStatus status) {
        }

        @Override
        public void onEvent(int type, int arg) {
        }

        @Override
        public void onTimeTick(long id) {
        }

        @Override
        public void onInnerInfoChange(PlayInnerInfo oInner, PlayInnerInfo dInner) {
        }
    }

    /**
     * Because it is an IStableListener, addListener puts it in the stable head, and
     * clear/restore/sync keep it on this instance.
     */
    public static class StableListener extends Listener implements IStableListener {
    }

    /**
     * Implemented by subclasses; update is called by getProgramPosition before the position is
     * read.
     */
    public abstract <E> E getGlobalConfig(PropMutableKey<E> propMutableKey, boolean z);

    public abstract <E> E getGlobalInfo(PropKey<E> propKey);

    public abstract <E> boolean setGlobalConfig(PropMutableKey<E> propMutableKey, E e, boolean z);

    public abstract void update(boolean z);

    /**
     * Duplicates are ignored. A stable listener goes at the end of the stable head: with [S1, N1],
     * adding S2 gives [S1, S2, N1] and a count of 2. Any other listener is appended.
     */
    public void addListener(IListener l) {
        if (!this.mListeners.contains(l)) {
            if (l instanceof IStableListener) {
                this.mListeners.add(this.mStableListenerCount, l);
                this.mStableListenerCount++;
                return;
            }
            this.mListeners.add(l);
        }
    }

    public void removeListener(IListener l) {
        // The count drops only when the listener was actually present and is stable, so removing
        // an unknown listener leaves the head range intact.
        if (this.mListeners.remove(l) && (l instanceof IStableListener)) {
            this.mStableListenerCount--;
        }
    }

    /**
     * Strips this instance down to its stable head and returns the detached non-stable listeners.
     * With a spot, the spot's own detached list comes first, followed by a null marker that
     * restoreListeners and syncListeners split on. The stable count is unchanged because the
     * stable head stays.
     */
    public List<IListener> clearListeners() {
        List<IListener> stableListeners;
        List<IListener> stableListeners2 = new ArrayList<>();
        if (this.mSpotInfo != null) {
            stableListeners2.addAll(((PlayInfoForUIImpl) this.mSpotInfo).clearListeners());
            stableListeners2.add(null);
        }
        stableListeners2.addAll(this.mListeners.subList(this.mStableListenerCount, this.mListeners.size()));
        // This subList is a view of the old list; it is copied into the fresh list below, and the
        // old list is not changed afterwards.
        stableListeners = this.mListeners.subList(0, this.mStableListenerCount);
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mListeners.addAll(0, stableListeners);
        return stableListeners2;
    }

    /**
     * Reverses clearListeners: keeps this stable head, drops the current non-stable listeners and
     * appends the given ones. With a spot, entries before the first null go to the spot, so [a,
     * null, b, c] gives the spot [a] and this instance [b, c]. A list without the marker gives
     * indexOf -1, and subList(0, -1) throws.
     */
    public void restoreListeners(List<IListener> ls) {
        Log.d(TAG, "restoreListeners");
        int beg = 0;
        if (this.mSpotInfo != null) {
            int i = ls.indexOf(null);
            ((PlayInfoForUIImpl) this.mSpotInfo).restoreListeners(ls.subList(0, i));
            beg = i + 1;
        }
        List<IListener> stableListeners = this.mListeners.subList(0, this.mStableListenerCount);
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mListeners.addAll(0, stableListeners);
        this.mListeners.addAll(ls.subList(beg, ls.size()));
    }

    /**
     * Replays the current state to this instance's present non-stable listeners (task switch,
     * package, play switch, spot start). The outgoing listeners in ls get the mirror teardown in
     * reverse order (spot stop, play switch null, task switch null). ls is only notified, never
     * added. Stable listeners are held out meanwhile, so they receive none of the replayed events.
     */
    public void syncListeners(List<IListener> ls) {
        Log.d(TAG, "syncListeners");
        List<IListener> preListeners = null;
        if (this.mSpotInfo != null) {
            int i = ls.indexOf(null);
            preListeners = ls.subList(0, i);
            ls = ls.subList(i + 1, ls.size());
        }
        List<IListener> stableListeners = this.mListeners.subList(0, this.mStableListenerCount);
        List<IListener> seedListeners = this.mListeners.subList(this.mStableListenerCount, this.mListeners.size());
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mListeners.addAll(seedListeners);
        // Zeroed while the stable listeners are out of the list, so a stable listener added from
        // inside a callback is inserted at index 0 and counted from there.
        this.mStableListenerCount = 0;
        if (this.mPlayer != null) {
            // Only the root instance, with no parent, reports task switches; spot instances skip
            // them.
            if (this.mParentInfo == null) {
                Log.d(TAG, "syncListeners onTaskSwitch: " + this.mPlayer);
                callback(this.mListeners, this.mPlayer);
            }
            if (isPackageReady()) {
                Log.d(TAG, "syncListeners onPackageReady: " + this.mPackage);
                callback(this.mListeners, this.mPackage);
                if (this.mInfo != null) {
                    Log.d(TAG, "syncListeners onPlaySwitch: " + this.mInfo);
                    callback(this.mListeners, this.mInfo);
                }
                if (this.mSpotInfo != null) {
                    Log.d(TAG, "syncListeners onSpotStart: " + this.mSpotInfo);
                    // Spot start goes to the incoming listeners. The spot then syncs its own part
                    // of the list (entries before the marker), and only then do the outgoing
                    // listeners get spot stop, matching the teardown order of setPlayer.
                    callback(this.mListeners, this.mSpotInfo, true);
                    ((PlayInfoForUIImpl) this.mSpotInfo).syncListeners(preListeners);
                    Log.d(TAG, "syncListeners onSpotStop: " + this.mSpotInfo);
                    callback(ls, this.mSpotInfo, false);
                }
                if (this.mInfo != null) {
                    Log.d(TAG, "syncListeners onPlaySwitch: " + ((Object) null));
                    callback(ls, (PlayInfo) null);
                }
            }
            if (this.mParentInfo == null) {
                Log.d(TAG, "syncListeners onTaskSwitch: " + ((Object) null));
                callback(ls, (BasePlayer) null);
            }
        }
        // The held-out stable listeners go back in front. Adding their size, rather than setting
        // the count, keeps counting any stable listener added during the callbacks.
        this.mListeners.addAll(0, stableListeners);
        this.mStableListenerCount += stableListeners.size();
    }

    public PlayStatus.PackageState getPackageState() {
        return this.mPackageStatus.getPackageState();
    }

    public boolean isPackageReady() {
        // Ready only when a package is set and has at least one program; a null package or zero
        // programs gives false.
        return (this.mPackage == null || this.mPackage.getProgramCount() == 0) ? false : true;
    }

    public int getProgramIndex() {
        // mStatus is null after setInfo(null), so this and the other status getters need a program
        // info to be set.
        return this.mStatus.getIndex();
    }

    public PlayStatus.ProgramStatus getProgramStatus() {
        return this.mStatus;
    }

    public PlayStatus.ProgramState getProgramState() {
        return this.mStatus.getState();
    }

    public boolean isProgramReady() {
        // mInfo is checked first because mStatus is null whenever mInfo is.
        return this.mInfo != null && this.mStatus.isReady();
    }

    public int getProgramPosition() {
        // Refreshes status first so the returned position is current rather than the last stored
        // one.
        update(false);
        return this.mStatus.getPosition();
    }

    public <E> E getInfoProp(PropKey<E> key) {
        return this.mInfo.getProp(key);
    }

    /**
     * The default applies only when the property value is null; mInfo itself must be non-null.
     */
    public <E> E getInfoProp(PropKey<E> key, E defVal) {
        E v = getInfoProp(key);
        return v != null ? v : defVal;
    }

    public boolean hasSpotTask() {
        return this.mSpotInfo != null;
    }

    /**
     * Tears down in order: first the spot, then the program info, each firing its stop or
     * onPlaySwitch(null), all before the player is replaced. Package and status are kept only with
     * a non-null player. Listeners finally get onTaskSwitch with the new player, which may be
     * null.
     */
    protected void setPlayer(BasePlayer player, PlayPackage pkg, PlayStatus status) {
        Log.d(TAG, "setPlayer " + player);
        if (this.mSpotInfo != null) {
            setSpotInfo(null);
        }
        if (this.mInfo != null) {
            setInfo(null);
        }
        this.mPlayer = player;
        this.mPackage = null;
        this.mPackageStatus = null;
        if (this.mPlayer != null) {
            this.mPackage = pkg;
            this.mPackageStatus = status;
        }
        callback(this.mListeners, this.mPlayer);
    }

    public void setPackage(PlayPackage pkg) {
        Log.d(TAG, "setPackage " + pkg);
        this.mPackage = pkg;
        // A null package is stored but not announced; onPackageReady only ever receives a non-null
        // package.
        if (pkg != null) {
            callback(this.mListeners, pkg);
        }
    }

    /**
     * The old spot first runs its own teardown to its own listeners through setPlayer(null, null,
     * null), then drops its non-stable listeners. The list clearListeners returns is discarded
     * here.
     */
    protected void setSpotInfo(PlayInfoForUI spotInfo) {
        Log.d(TAG, "setSpotInfo " + spotInfo);
        if (this.mSpotInfo != null) {
            this.mSpotInfo.setPlayer(null, null, null);
            this.mSpotInfo.clearListeners();
        }
        if (spotInfo == null) {
            // onSpotStop receives the previous spot, which is null if none was set.
            PlayInfoForUI oldSpotInfo = this.mSpotInfo;
            this.mSpotInfo = null;
            callback(this.mListeners, oldSpotInfo, false);
            return;
        }
        this.mSpotInfo = spotInfo;
        callback(this.mListeners, spotInfo, true);
    }

    /**
     * Program and status are taken from the info, or all cleared for null. Passing the same info
     * again refreshes them and resets the inner info, which notifyEvent relies on.
     */
    public void setInfo(PlayInfo info) {
        Log.d(TAG, "setInfo " + info);
        if (info == null) {
            this.mInfo = null;
            this.mProgram = null;
            this.mStatus = null;
        } else {
            this.mInfo = info;
            this.mProgram = info.getProgram();
            this.mStatus = info.getStatus();
        }
        if (this.mInnerInfo != null) {
            this.mInnerInfo.reset();
        }
        callback(this.mListeners, info);
    }

    /**
     * The status is only forwarded to listeners, not stored.
     */
    public void setStatus(PlayStatus status) {
        Log.d(TAG, "setStatus " + status);
        callback(this.mListeners, status);
    }

    /**
     * Listeners see the raw event first. For type 16, arg is mapped through PlayInfo.getPropAt. A
     * package property re-reads the package from mInfo and fires onPackageReady if non-null. A
     * program property reruns setInfo on the same info. Both paths need mInfo to be non-null.
     */
    protected void notifyEvent(int type, int arg) {
        Log.d(TAG, "notifyEvent " + type + "/" + arg);
        callback(this.mListeners, type, arg);
        if (type == 16) {
            if (PlayInfo.getPropAt(arg) == PlayInfo.PROP_PACKAGE) {
                setPackage(this.mInfo.getPackage());
            } else if (PlayInfo.getPropAt(arg) == PlayInfo.PROP_PROGRAM) {
                setInfo(this.mInfo);
            }
        }
    }

    protected void notifyInnerInfoChange(PlayInnerInfo origInfo, PlayInnerInfo destInfo) {
        Log.d(TAG, "notifyInnerInfoChange");
        callback(this.mListeners, origInfo, destInfo);
    }

    protected void onTimer(long id) {
        callback(this.mListeners, id);
    }

    /**
     * Every overload below catches Throwable per listener and logs it, so one failing listener
     * never stops delivery to the rest.
     */
    protected void callback(Collection<IListener> ls, BasePlayer player) {
        for (IListener l : ls) {
            try {
                l.onTaskSwitch(player);
            } catch (Throwable e) {
                dumpThrowable("onTaskSwitch", e);
            }
        }
    }

    protected void callback(Collection<IListener> ls, PlayPackage pkg) {
        for (IListener l : ls) {
            try {
                l.onPackageReady(pkg);
            } catch (Throwable e) {
                dumpThrowable("onPackageReady", e);
            }
        }
    }

    protected void callback(Collection<IListener> ls, PlayInfo info) {
        for (IListener l : ls) {
            try {
                l.onPlaySwitch(info);
            } catch (Throwable e) {
                dumpThrowable("onPlaySwitch", e);
            }
        }
    }

    /**
     * The flag selects onSpotStart (true) or onSpotStop (false) for the same spot instance.
     */
    protected void callback(Collection<IListener> ls, PlayInfoForUI inf, boolean start) {
        if (start) {
            for (IListener l : ls) {
                try {
                    l.onSpotStart(inf);
                } catch (Throwable e) {
                    dumpThrowable("onSpotStart", e);
                }
            }
            return;
        }
        for (IListener l2 : ls) {
            try {
                l2.onSpotStop(inf);
            } catch (Throwable e2) {
                dumpThrowable("onSpotStop", e2);
            }
        }
    }

    protected void callback(Collection<IListener> ls, PlayStatus status) {
        for (IListener l : ls) {
            try {
                l.onStatusChange(status);
            } catch (Throwable e) {
                dumpThrowable("onStatusChange", e);
            }
        }
    }

    protected void callback(Collection<IListener> ls, int type, int arg) {
        for (IListener l : ls) {
            try {
                l.onEvent(type, arg);
            } catch (Throwable e) {
                dumpThrowable("onEvent", e);
            }
        }
    }

    protected void callback(Collection<IListener> ls, PlayInnerInfo origInfo, PlayInnerInfo destInfo) {
        for (IListener l : ls) {
            try {
                l.onInnerInfoChange(origInfo, destInfo);
            } catch (Throwable e) {
                dumpThrowable("onInnerInfoChange", e);
            }
        }
    }

    protected void callback(Collection<IListener> ls, long id) {
        for (IListener l : ls) {
            try {
                l.onTimeTick(id);
            } catch (Throwable e) {
                dumpThrowable("onTimeTick", e);
            }
        }
    }

    /**
     * Logs with this instance attached, so the log shows which view's listener failed.
     */
    public void dumpThrowable(String msg, Throwable e) {
        Log.e(TAG, msg, this, e);
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mPlayer", this.mPlayer);
        dumpper.dump("mPackage", this.mPackage);
        dumpper.dump("mPackageStatus", this.mPackageStatus);
        dumpper.dump("mInfo", this.mInfo);
        dumpper.dump("mProgram", this.mProgram);
        dumpper.dump("mStatus", this.mStatus);
        dumpper.dump("mSpotInfo", this.mSpotInfo);
        dumpper.dump("mInnerInfo", this.mInnerInfo);
        dumpper.dump("mListeners", this.mListeners);
        dumpper.dump("mStableListenerCount", Integer.valueOf(this.mStableListenerCount));
    }
}
