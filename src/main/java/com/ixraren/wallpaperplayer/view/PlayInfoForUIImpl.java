/*
 * Adapts TaskPlayer and PlayTaskManager callbacks to the PlayInfoForUI state that views read.
 * Every callback only posts a message to a Handler on the main looper, and the handler applies it
 * through the base setters or notifyEvent, so state changes land on the main thread in posting
 * order. The root instance listens to PlayTaskManager for the current task and owns a buffering
 * monitor. For each spot task it creates a child instance that listens to that task and points
 * back to its parent. Each instance runs its own tick by posting MSG_TIMER to itself, and
 * setSpotInfo stops the old child's tick when a child is replaced.
 */
package com.ixraren.wallpaperplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.view.PlayBufferingMonitor;
import com.ixraren.player.view.PlayInfoForUI;
import com.ixraren.wallpaperplayer.WallpaperPlayerManagerService;
import com.ixraren.wallpaperplayer.player.PlayTaskManager;
import com.ixraren.wallpaperplayer.player.TaskPlayer;

public class PlayInfoForUIImpl extends PlayInfoForUI implements TaskPlayer.PlayListener, PlayTaskManager.TaskChangeListener {

    private static final int MSG_TASK_CHANGE = 0;
    private static final int MSG_PACK_READY = 1;
    private static final int MSG_PLAY_SWITCH = 2;
    private static final int MSG_SPOT_SWITCH = 3;
    private static final int MSG_PLAY_STATUS = 4;
    private static final int MSG_PLAY_EVENT = 5;
    private static final int MSG_TIMER = 6;

    /**
     * Indexed by msg.what for logging. MSG_TIMER has no entry and is handled before the lookup;
     * any new code needs a name here, or the lookup throws into the catch below.
     */
    static String[] sMsgName = { "MSG_TASK_CHANGE", "MSG_PACK_READY", "MSG_PLAY_SWITCH", "MSG_SPOT_SWITCH", "MSG_PLAY_STATUS", "MSG_PLAY_EVENT" };

    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_TIMER) {
                    onTimer();
                    return;
                }
                Log.d("PlayInfoForUI", "handleMessage what=" + sMsgName[msg.what] + ", obj=" + msg.obj);
                switch (msg.what) {
                case MSG_TASK_CHANGE:
                    setPlayer((TaskPlayer) msg.obj);
                    break;
                case MSG_PACK_READY:
                    setPackage((PlayPackage) msg.obj);
                    break;
                case MSG_PLAY_SWITCH:
                    setInfo((PlayInfo) msg.obj);
                    break;
                case MSG_SPOT_SWITCH:
                    setSpotInfo((PlayInfoForUIImpl) msg.obj);
                    break;
                case MSG_PLAY_STATUS:
                    setStatus((PlayStatus) msg.obj);
                    break;
                case MSG_PLAY_EVENT:
                    notifyEvent(msg.arg1, msg.arg2);
                    break;
                }
            } catch (Throwable t) {
                // Any Throwable from a step goes to dumpThrowable rather than out of the main
                // looper.
                dumpThrowable("handleMessage", t);
            }
        };
    };

    /**
     * Spot task being followed, or null.
     */
    private TaskPlayer mSpotPlayer2;
    /**
     * Child info listening to mSpotPlayer2; it equals this when no spot child exists.
     */
    private PlayInfoForUIImpl mSpotInfo2;

    /**
     * Absolute uptime at which the next tick is due, advanced by mTimer on each tick.
     */
    private long mUpTimes = SystemClock.uptimeMillis();
    /**
     * Tick period in ms: 1000 for the root and 500 for spot children.
     */
    private long mTimer = 1000;
    public PlayBufferingMonitor mBufferingMonitor;

    public PlayInfoForUIImpl(Context context) {
        mSpotInfo2 = this;
        // The monitor adds itself as a listener on this instance in its constructor.
        mBufferingMonitor = new PlayBufferingMonitorImpl(this);
        PlayTaskManager.getInstance().addOnTaskChangeListener(this);
        // Starts the tick loop, since each onTimer schedules the next.
        onTimer();
    }

    /**
     * Child for one spot task. Its player is set directly rather than through the handler, it
     * ticks every 500 ms, and it has no buffering monitor or PlayTaskManager registration.
     */
    private PlayInfoForUIImpl(final PlayInfoForUIImpl parent, final TaskPlayer player) {
        super();
        mParentInfo = parent;
        mSpotInfo2 = this;
        setPlayer(player);
        mTimer = 500;
        onTimer();
    }

    /**
     * Forwards to the wrapped TaskPlayer with reset as force. The cast expects the MyPlayer that
     * setPlayer hands to the base class.
     */
    public void update(boolean reset) {
        ((MyPlayer) mPlayer).updateStatus(mInfo, reset);
    }

    @Override
    public <E> boolean setGlobalConfig(PropMutableKey<E> key, E v, boolean globalOrTask) {
        // true selects scope 0 and false selects scope 1 in TaskPlayer's static config.
        return TaskPlayer.setConfig(key, v, globalOrTask ? 0 : 1);
    }

    @Override
    public <E> E getGlobalConfig(PropMutableKey<E> key, boolean global) {
        return TaskPlayer.getConfig(key, global ? 0 : 1);
    }

    @Override
    public <E> E getGlobalInfo(PropKey<E> key) {
        // Reads from the service's static info, not from the current task.
        return WallpaperPlayerManagerService.getInstance().getStaticInfo().getProp(key);
    }

    final void setPlayer(TaskPlayer player) {
        // Null clears player, package and status together. Otherwise the task player is wrapped,
        // and its package and a status read through getStatusNoLock are passed with it.
        if (player == null) {
            super.setPlayer(null, null, null);
        } else {
            super.setPlayer(new MyPlayer(player), player.getPackage(), player.getStatusNoLock());
        }
    }

    @Override
    protected void setSpotInfo(PlayInfoForUI info) {
        // Removing the old child's pending MSG_TIMER ends its self-rescheduling loop before it is
        // replaced.
        if (mSpotInfo != null) {
            ((PlayInfoForUIImpl) mSpotInfo).mMainHandler.removeMessages(MSG_TIMER);
        }
        super.setSpotInfo(info);
    }

    protected void onTimer() {
        long now = SystemClock.uptimeMillis();
        // Scheduling at an absolute time keeps a fixed cadence. Created at uptime 10000 with
        // mTimer 1000, ticks are due at 11000, 12000 and so on, and after a stall the overdue
        // ticks run back to back.
        mUpTimes += mTimer;
        mMainHandler.sendEmptyMessageAtTime(MSG_TIMER, mUpTimes);
        super.onTimer(now);
    }

    @Override
    protected void notifyEvent(int event, int extra) {
        // Declaring it in this package lets PlayBufferingMonitorImpl call it through a
        // PlayInfoForUIImpl reference.
        super.notifyEvent(event, extra);
    }

    @Override
    public void onTaskChange(TaskPlayer oldValue, TaskPlayer newValue) {
        if (oldValue != null) {
            // The spot child belongs to the old task, so it is dropped before unregistering.
            clearSpotTask();
            oldValue.removeTaskStateChangeListener(this);
        }
        // Posting before registering on the new task puts MSG_TASK_CHANGE ahead of any message the
        // new task's callbacks post.
        mMainHandler.obtainMessage(MSG_TASK_CHANGE, newValue).sendToTarget();
        if (newValue != null) {
            newValue.addTaskStateChangeListener(this);
        }
    }

    @Override
    public void onPackageReady(TaskPlayer player, final PlayPackage pack) {
        mMainHandler.obtainMessage(MSG_PACK_READY, pack).sendToTarget();
    }

    @Override
    public void onStatusChange(TaskPlayer player, final PlayStatus status) {
        mMainHandler.obtainMessage(MSG_PLAY_STATUS, status).sendToTarget();
    }

    @Override
    public void onEvent(TaskPlayer player, int event, int extra) {
        String msg = "what=" + PlayInfo.getEventName(event) + ", extra=" + extra;
        // The text travels as obj only for the handler's log output; event and extra go in arg1
        // and arg2.
        mMainHandler.obtainMessage(MSG_PLAY_EVENT, event, extra, msg).sendToTarget();
    }

    @Override
    public void onPlaySwitched(TaskPlayer player, PlayInfo lastInfo, final PlayInfo newInfo) {
        mMainHandler.obtainMessage(MSG_PLAY_SWITCH, newInfo).sendToTarget();
    }

    @Override
    public void onSpotTask(TaskPlayer player, final TaskPlayer lastSpot, final TaskPlayer spotTask) {
        // The same task reported twice: non-null means it was re-registered and gets a fresh
        // child, while null on both sides means the spot was cleared.
        if (lastSpot == spotTask) {
            if (lastSpot != null) { // same task not cleared
                mSpotPlayer2 = spotTask;
                // The old child stops listening before a new child is built for the same task, and
                // the new child registers only after its switch message is posted.
                mSpotPlayer2.removeTaskStateChangeListener(mSpotInfo2);
                mSpotInfo2 = new PlayInfoForUIImpl(this, spotTask);
                mMainHandler.obtainMessage(MSG_SPOT_SWITCH, mSpotInfo2).sendToTarget();
                mSpotPlayer2.addTaskStateChangeListener(mSpotInfo2);
            } else { // same task cleared
                if (mParentInfo != null) {
                    ((PlayInfoForUIImpl) mParentInfo).onSpotTask(player, lastSpot, spotTask);
                } else {
                    mSpotPlayer2.removeTaskStateChangeListener(mSpotInfo2);
                    mSpotInfo2 = this;
                    mMainHandler.obtainMessage(MSG_SPOT_SWITCH, null).sendToTarget();
                    mSpotPlayer2 = spotTask;
                }
            }

        } else { // different task
            if (spotTask != null) {
                if (lastSpot != null) {
                    lastSpot.removeTaskStateChangeListener(mSpotInfo2);
                }
                mSpotPlayer2 = spotTask;
                mSpotInfo2 = new PlayInfoForUIImpl(this, spotTask);
                mMainHandler.obtainMessage(MSG_SPOT_SWITCH, mSpotInfo2).sendToTarget();
                spotTask.addTaskStateChangeListener(mSpotInfo2);
            } else {
                // spotTask is null and differs from lastSpot, so lastSpot is non-null here.
                lastSpot.removeTaskStateChangeListener(mSpotInfo2);
                mSpotInfo2 = this;
                mMainHandler.obtainMessage(MSG_SPOT_SWITCH, null).sendToTarget();
                mSpotPlayer2 = spotTask;
            }
        }
    }

    private void clearSpotTask() {
        // Acts only when a spot task is followed, and posts no switch message.
        if (mSpotPlayer2 != null) {
            mSpotPlayer2.removeTaskStateChangeListener(mSpotInfo2);
            mSpotInfo2 = this;
            mSpotPlayer2 = null;
        }
    }

    /**
     * Presents a TaskPlayer as a BasePlayer for the base class; config, info and status updates
     * pass straight through.
     */
    static class MyPlayer extends BasePlayer {

        private TaskPlayer mPlayer;

        MyPlayer(TaskPlayer player) {
            super(null, player.getTask(), player);
            mPlayer = player;
        }

        public void updateStatus(PlayInfo info, boolean force) {
            mPlayer.updateStatus(info, force);
        }

        @Override
        public <E> E getConfig(PropConfigurableKey<E> key) {
            return mPlayer.getConfig(key);
        }

        @Override
        public <E> boolean setConfig(PropConfigurableKey<E> key, E value) {
            return mPlayer.setConfig(key, value);
        }

        @Override
        protected ITaskPlayer play(IPlayTask task) {
            // Starting tasks through this wrapper yields null.
            return null;
        }

        @Override
        protected boolean remove(IPlayTask task) {
            // Removes the wrapped player's own task, whatever task is passed in.
            return PlayTaskManager.getInstance().removeTask(mPlayer.getTask());
        }

        @Override
        public <E> boolean setInfo(PropConfigurableKey<E> key, E value) {
            return mPlayer.setInfo(key, value);
        }

        @Override
        public <E> E getInfo(PropKey<E> key) {
            return mPlayer.getInfo(key);
        }
    }

}
