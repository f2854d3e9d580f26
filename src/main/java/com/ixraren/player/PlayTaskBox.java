package com.ixraren.player;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.provider.PlayProvider;
import com.ixraren.player.provider.PlayProviderFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client side of playing: turns urls into providers and providers into tasks (IPlayTask binders
 * that a player calls back), keeps the player config that each new task starts from, and passes
 * each task's switches, status changes and events to the listeners.
 */
public abstract class PlayTaskBox implements Dumpable {
    private static final String TAG = "PlayTaskBox";

    /** Only events of the provider that plays now. */
    public static final int FLAG_CURRENT_PROVIDER = 1;
    /** Replay the last status to the listener when it is added. */
    public static final int FLAG_NEED_OLD_STATE = 2;
    /** Only events of the box's own tasks, not of spot tasks. */
    public static final int FLAG_FIRST_PROVIDER = 4;

    private static final ThreadLocal<Boolean> sCallingListeners = new ThreadLocal<Boolean>();

    private final Context mContext;
    private final PlayPackage mConfig = new PlayPackage();
    private final CopyOnWriteArrayList<ListenerEntry> mListeners = new CopyOnWriteArrayList<ListenerEntry>();
    private PlayProvider mCurrent;
    private PlayStatus mLastStatus;
    private IPlayTask mSpotsTask;

    public PlayTaskBox(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** The player whose tasks this box makes. */
    public BasePlayer getPlayer() {
        return (BasePlayer) this;
    }

    /** True while listeners are being called on this thread. */
    public static boolean isCallingListeners() {
        return sCallingListeners.get() != null;
    }

    // ==========================================================================
    // Config
    // ==========================================================================

    public <E> void setPlayerConfig(PropMutableKey<E> key, E value) {
        mConfig.setProp(key, value);
    }

    public <E> E getPlayerConfig(PropMutableKey<E> key) {
        return mConfig.getProp(key);
    }

    public void setDisplay(SurfaceHolder display) {
        mConfig.setDisplay(display);
    }

    public void setSpotsTask(IPlayTask task) {
        mSpotsTask = task;
    }

    /** spots hands this box its task now and whenever it is set again. */
    public void setSpotsTask(PlaySpotsTask spots) {
        spots.setOwner(this);
        setSpotsTask(spots.getTask());
    }

    // ==========================================================================
    // Tasks
    // ==========================================================================

    public PlayProvider create(String url) {
        return PlayProviderFactory.createByUrl(this, url);
    }

    /** A task that plays provider; it starts from basePackage over the player config. */
    public IPlayTask create(PlayProvider provider, PlayPackage basePackage) {
        PlayPackage base = new PlayPackage(mConfig);
        if (basePackage != null) {
            base.apply(basePackage);
        }
        return new Task(provider, base);
    }

    /** A task was let go by its player. */
    protected void onTaskFree(IPlayTask task) {
        Log.d(TAG, "onTaskFree " + task);
    }

    // ==========================================================================
    // Listeners
    // ==========================================================================

    public void addPlayListener(IPlayListener listener) {
        addPlayListener(listener, null, null, 0);
    }

    public void addPlayListener(IPlayListener listener, int flags) {
        addPlayListener(listener, null, null, flags);
    }

    public void addPlayListener(IPlayListener listener, PlayProvider provider, Handler handler) {
        addPlayListener(listener, provider, handler, 0);
    }

    /** provider: only its events (null for all); handler: the thread to call on (null: the caller's). */
    public void addPlayListener(IPlayListener listener, PlayProvider provider, Handler handler, int flags) {
        ListenerEntry entry = new ListenerEntry(listener, provider, handler, flags);
        mListeners.add(entry);
        PlayStatus last = mLastStatus;
        if ((flags & FLAG_NEED_OLD_STATE) != 0 && last != null && mCurrent != null
                && (provider == null || provider == mCurrent)) {
            entry.status(mCurrent, last);
        }
    }

    public void removePlayListener(IPlayListener listener) {
        for (ListenerEntry entry : mListeners) {
            if (entry.mListener == listener) {
                mListeners.remove(entry);
            }
        }
    }

    public void notifyTaskSwitch(PlayProvider provider, ITaskPlayer player) {
        mCurrent = provider;
        mLastStatus = null;
        for (ListenerEntry entry : mListeners) {
            if (entry.accepts(provider, true)) {
                entry.taskSwitch(provider, player);
            }
        }
    }

    public void invokeOnPlayStatusChange(PlayProvider provider, PlayStatus status) {
        invokeOnPlayStatusChange(provider, status, true);
    }

    void invokeOnPlayStatusChange(PlayProvider provider, PlayStatus status, boolean own) {
        if (provider == mCurrent) {
            mLastStatus = status;
        }
        for (ListenerEntry entry : mListeners) {
            if (entry.accepts(provider, own)) {
                entry.status(provider, status);
            }
        }
    }

    void invokeOnEvent(PlayProvider provider, int what, int arg, boolean own) {
        for (ListenerEntry entry : mListeners) {
            if (entry.accepts(provider, own)) {
                entry.event(provider, what, arg);
            }
        }
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mConfig", mConfig);
        dumpper.dump("mCurrent", mCurrent);
        dumpper.dump("mLastStatus", mLastStatus);
        dumpper.dump("mSpotsTask", mSpotsTask);
        dumpper.dump("mListeners", mListeners);
    }

    private class ListenerEntry {
        final IPlayListener mListener;
        final PlayProvider mProvider;
        final Handler mHandler;
        final int mFlags;

        ListenerEntry(IPlayListener listener, PlayProvider provider, Handler handler, int flags) {
            mListener = listener;
            mProvider = provider;
            mHandler = handler;
            mFlags = flags;
        }

        boolean accepts(PlayProvider provider, boolean own) {
            if (mProvider != null && mProvider != provider) {
                return false;
            }
            if ((mFlags & FLAG_CURRENT_PROVIDER) != 0 && provider != mCurrent) {
                return false;
            }
            return own || (mFlags & FLAG_FIRST_PROVIDER) == 0;
        }

        void taskSwitch(final PlayProvider provider, final ITaskPlayer player) {
            call(new Runnable() {
                @Override
                public void run() {
                    mListener.onTaskSwitch(provider, player);
                }
            });
        }

        void status(final PlayProvider provider, final PlayStatus status) {
            call(new Runnable() {
                @Override
                public void run() {
                    mListener.onStatusChange(provider, status);
                }
            });
        }

        void event(final PlayProvider provider, final int what, final int arg) {
            call(new Runnable() {
                @Override
                public void run() {
                    mListener.onEvent(provider, what, arg);
                }
            });
        }

        private void call(final Runnable r) {
            Runnable guarded = new Runnable() {
                @Override
                public void run() {
                    sCallingListeners.set(Boolean.TRUE);
                    try {
                        r.run();
                    } catch (RuntimeException e) {
                        Log.w(TAG, "listener " + mListener, e);
                    } finally {
                        sCallingListeners.remove();
                    }
                }
            };
            if (mHandler == null) {
                guarded.run();
            } else {
                mHandler.post(guarded);
            }
        }

        @Override
        public String toString() {
            return mListener + " flags=" + mFlags;
        }
    }

    /** The binder a player calls back while it plays a provider's package. */
    private class Task extends IPlayTask.Stub {
        private final PlayProvider mProvider;
        private final PlayPackage mBase;

        Task(PlayProvider provider, PlayPackage base) {
            mProvider = provider;
            mBase = base;
        }

        private boolean own() {
            return PlayTaskBox.this.mSpotsTask != this;
        }

        @Override
        public String getUrl() {
            return mProvider.getUrl();
        }

        @Override
        public PlayPackage getBasePackage() {
            PlayPackage base = mProvider.getBasePackage();
            if (base == null) {
                return mBase;
            }
            PlayPackage merged = new PlayPackage(mBase);
            merged.apply(base);
            return merged;
        }

        /** The provider's package, filled in from the base package and shown on its display. */
        @Override
        public PlayPackage getPackage(PlayInfo info) throws RemoteException {
            try {
                PlayPackage pkg = mProvider.getPackage(info);
                if (pkg != null) {
                    PlayPackage base = getBasePackage();
                    pkg.merge(base);
                    if (pkg.getDisplay() == null) {
                        pkg.setDisplay(base.getDisplay());
                    }
                }
                return pkg;
            } catch (Exception e) {
                throw com.ixraren.base.util.parcel.RemoteException.wrap(e);
            }
        }

        @Override
        public PlayProgram getProgram(int index, PlayInfo info) throws RemoteException {
            try {
                return mProvider.getProgram(index, info);
            } catch (Exception e) {
                throw com.ixraren.base.util.parcel.RemoteException.wrap(e);
            }
        }

        @Override
        public boolean cancel(int index) {
            return index < 0 ? mProvider.cancelGetPackage() : mProvider.cancelGetProgram(index);
        }

        @Override
        public void onStatusChange(PlayStatus status) {
            invokeOnPlayStatusChange(mProvider, status, own());
            if (status.getPackageState() == PlayStatus.PackageState.FREE) {
                onTaskFree(this);
            }
        }

        @Override
        public PlayStatus.DataStatus getDataStatus(int index) throws RemoteException {
            try {
                return mProvider.getDataStatus(index);
            } catch (Exception e) {
                throw com.ixraren.base.util.parcel.RemoteException.wrap(e);
            }
        }

        @Override
        public void onEvent(int what, int arg) {
            invokeOnEvent(mProvider, what, arg, own());
        }

        @Override
        public String toString() {
            return "Task{" + mProvider.getUrl() + "}";
        }
    }
}
