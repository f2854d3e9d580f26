/*
 * Drives playback of one play task: it holds a package of programs, picks which program plays
 * through a visitor, and tracks package and program state in one PlayStatus. Remote controls such
 * as seek, pause, resume, toggle and config are mapped onto protected do* hooks that a subclass
 * implements. Each state change is made under mLock and queued as a notification, and
 * notifyListener() runs after the lock is released to deliver the queue to listeners and to the
 * remote task. The lifecycle runs start, then prepare (possibly on a worker thread), then engine
 * callbacks that advance programs, then stop, close and free. Configuration is layered as user
 * config over the package, over the global config, over the built-in defaults.
 */
package com.ixraren.wallpaperplayer.player;

import android.os.Binder;
import android.os.SystemClock;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.util.parcel.RemoteException;
import com.ixraren.base.util.thread.WorkThreadPool;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage.VisitMethod;
import com.ixraren.player.core.PlayPackage.ZoomMode;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.PackageState;
import com.ixraren.player.core.PlayStatus.ProgramState;
import com.ixraren.player.core.PlayStatus.ProgramStatus;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayURL.Quality;
import com.ixraren.wallpaperplayer.database.PlayHistoryManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class TaskPlayer extends ITaskPlayer.Stub implements Dumpable {

	/**
	 * Callbacks are delivered by the notify queue when notifyListener() drains it, not while mLock
	 * is held by the code that queued them.
	 */
	public interface PlayListener {

		void onPackageReady(TaskPlayer pPlayer, PlayPackage pPackage);

		void onStatusChange(TaskPlayer pPlayer, PlayStatus status);

		void onPlaySwitched(TaskPlayer pPlayer, PlayInfo old, PlayInfo pnew);

		void onEvent(TaskPlayer pPlayer, int what, int arg);

		void onSpotTask(TaskPlayer pPlayer, TaskPlayer old, TaskPlayer pnew);
	}

	/**
	 * No-op listener that the notify queue is built with, and the base for mSpotListener, which
	 * overrides only onStatusChange.
	 */
	static class EmptyPlayListener implements PlayListener {

		@Override
		public void onStatusChange(TaskPlayer player, PlayStatus status) {
		}

		@Override
		public void onPlaySwitched(TaskPlayer player, PlayInfo old, PlayInfo pnew) {
		}

		@Override
		public void onEvent(TaskPlayer player, int what, int arg) {
		}

		@Override
		public void onSpotTask(TaskPlayer player, TaskPlayer old, TaskPlayer pnew) {
		}

		@Override
		public void onPackageReady(TaskPlayer player, PlayPackage pPackage) {
		}
	}

	/**
	 * Dispatches each queued object by its runtime type. Status objects and int events also go to
	 * the remote task; package, switch and spot notifications reach only local listeners; any
	 * other type falls through to the base queue.
	 */
	static class MyNotifyQueue extends NotifyQueue<PlayListener> {

		private IPlayTask mTask;

		private final TaskPlayer owner;

		MyNotifyQueue(TaskPlayer owner, IPlayTask pTask) {
			super(TaskPlayer.sEmptyPlayListener);
			this.owner = owner;
			mTask = pTask;
		}

		@Override
		protected void invoke(PlayListener[] listeners, int numListeners, Object notify) {
			// A PlayStatus here is the copy made by pendingNotifyStatus, so listeners see the
			// state as it was when it was queued.
			if (notify instanceof PlayStatus) {
				PlayStatus status = (PlayStatus) notify;
				Log.d(TAG, owner.mTag + "notifyListener: onStatusChange: " + status);
				for (int i = 0; i < numListeners; ++i) {
					listeners[i].onStatusChange(owner, status);
				}
				// A failing remote task is only logged, so one broken callback does not stop the
				// dispatch of later queued items.
				try {
					mTask.onStatusChange(status);
				} catch (Exception e) {
					Log.w(TAG, owner.mTag + "notifyListener", e);
				}
			} else if (notify instanceof TaskPlayer[]) {
				TaskPlayer[] players = (TaskPlayer[]) notify;
				Log.d(TAG, owner.mTag + "notifyListener: onSpotTask: " + players[1]);
				for (int i = 0; i < numListeners; ++i) {
					listeners[i].onSpotTask(owner, players[0], players[1]);
				}
			} else if (notify instanceof PlayPackage) {
				PlayPackage pp = (PlayPackage) notify;
				Log.d(TAG, owner.mTag + "notifyListener: onPackageReady: " + pp);
				for (int i = 0; i < numListeners; ++i) {
					listeners[i].onPackageReady(owner, pp);
				}
			} else if (notify instanceof PlayInfo[]) {
				PlayInfo[] infos = (PlayInfo[]) notify;
				Log.d(TAG, owner.mTag + "notifyListener: onPlaySwitched: " + infos[1]);
				for (int i = 0; i < numListeners; ++i) {
					listeners[i].onPlaySwitched(owner, infos[0], infos[1]);
				}
			} else if (notify instanceof int[]) {
				int[] event = (int[]) notify;
				Log.d(TAG, owner.mTag + "notifyListener: onEvent: what=" + PlayInfo.getEventName(event[0])
						+ ", extra=" + event[1]);
				for (int i = 0; i < numListeners; ++i) {
					listeners[i].onEvent(owner, event[0], event[1]);
				}
				try {
					mTask.onEvent(event[0], event[1]);
				} catch (Exception e) {
					Log.w(TAG, owner.mTag + "notifyListener", e);
				}
			} else {
				super.invoke(listeners, numListeners, notify);
			}
		}
	}

	/**
	 * Sequence number written into each player's log tag; the first player built gets 000000.
	 */
	private static int ID = 0;

	/**
	 * GLOBAL_CONFIG_DEFAULT and GLOBAL_CONFIG_USER index configs: 0 is the built-in defaults, 1 is
	 * the global config saved through history.
	 */
	public static final int GLOBAL_CONFIG_DEFAULT = 0; // default

	public static final int GLOBAL_CONFIG_USER = 1; // user

    static final String TAG = TaskPlayer.class.getSimpleName();

    private static PlayHistoryManager sHistoryManager = PlayHistoryManager.getInstance(null);
	static PlayPackage sDfltPackage = new PlayPackage("默认设置", "package://default");
	static PlayPackage sDfltConfig = new PlayPackage("默认配置", "config://default");
	static {
		sHistoryManager.load(sDfltConfig.getUrl(), sDfltConfig); // 先从db读入可能的全局设置
		sDfltConfig.setSuperSet(sDfltPackage); // 全局设置，以默认配置为上级
		sDfltPackage.setProp(PlayPackage.PROP_CAN_RESUME, false);
		sDfltPackage.setProp(PlayPackage.PROP_DISTINCT, false);
		sDfltPackage.setProp(PlayPackage.PROP_PERSISTED, true);
		sDfltPackage.setProp(PlayPackage.PROP_SKIP_HEAD_TAIL, true);
		sDfltPackage.setProp(PlayPackage.PROP_ZOOM_MODE, ZoomMode.SCALE);
		sDfltPackage.setProp(PlayPackage.PROP_VISIT_METHOD, VisitMethod.SEQUENCE);
		sDfltPackage.setProp(PlayURL.PROP_QUALITY, Quality.HD);
	}
	/**
	 * Indexed by the static setConfig/getConfig index; only 0 and 1 are valid, and any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final PlayPackage[] configs = new PlayPackage[] { sDfltPackage, sDfltConfig };
	/**
	 * Used only through hasKey, to tell URL-level keys apart when choosing which change event to
	 * queue.
	 */
	private static final PlayURL sURLConfig = new PlayURL();
	static EmptyPlayListener sEmptyPlayListener = new EmptyPlayListener();

	/**
	 * Resolves the name against the mutable keys of the global config; an unknown name returns
	 * false, and a null PropValue passes null through as the value.
	 */
	public static boolean setConfig(String name, PropValue value, int index) {
		PropMutableKey<Object> key = sDfltConfig.findMutableKey(name);
		if (key == null) {
			return false;
		} else {
			Object pvalue = value == null ? null : value.getPropValue();
			return setConfig(key, pvalue, index);
		}
	}

	public static PropValue getConfig(String name, int index) {
		PropMutableKey<Object> key = sDfltConfig.findMutableKey(name);
		if (key == null) {
			return null;
		} else {
			Object value = getConfig(key, index);
			return value == null ? null : new PropValue(value);
		}
	}

	/**
	 * The key must exist in the global config. When no top player is running, or the key is not
	 * per-player configurable, the layer is set and saved at once. Otherwise each top player's
	 * effective value is recorded first, then the layer changes, then each player gets
	 * setConfig(key, oldValue, false). That call compares the old value with the new effective
	 * one. For example, quality HD inherited from the defaults and then changed globally to SD
	 * differs, so the engine is reconfigured. A player whose user config already overrides quality
	 * sees no change.
	 */
	public static <E> boolean setConfig(PropMutableKey<E> key, E value, int index) {
		if (!sDfltConfig.hasKey(key)) {
			return false;
		}
		PlayPackage pp = configs[index];
		List<TaskPlayer> players = PlayTaskManager.getInstance().getTopPlayers();
		if (players.isEmpty() || !(key instanceof PropConfigurableKey)) {
			pp.setProp(key, value);
			if (index < 2) {
				// Both shared layers are written together under the global config's URL, with no
				// program status.
				sHistoryManager.save(sDfltConfig.getUrl(), sDfltPackage, sDfltConfig, null);
			}
			return true;
		}
		List<Object> olds = new ArrayList<Object>();
		for (TaskPlayer p : players) {
			// olds keeps the players' order, so remove(0) below hands each player its own old
			// value.
			olds.add(p.getConfig((PropConfigurableKey<Object>) key));
		}
		pp.setProp(key, value);
		if (index < 2) {
			sHistoryManager.save(sDfltConfig.getUrl(), sDfltPackage, sDfltConfig, null);
		}
		for (TaskPlayer p : players) {
			p.setConfig((PropConfigurableKey<Object>) key, olds.remove(0), false);
		}
		return true;
	}

	/**
	 * Reads through the chosen layer's chain; index 1 falls back to the defaults for keys never
	 * set globally.
	 */
	public static <E> E getConfig(PropMutableKey<E> key, int index) {
		PlayPackage pp = configs[index];
		return pp.getProp(key);
	}

	/**
	 * Only top players are saved, and save_ skips any player that is not persisted.
	 */
	public static void save() {
		List<TaskPlayer> players = PlayTaskManager.getInstance().getTopPlayers();
		for (TaskPlayer p : players) {
			p.save_();
		}
	}

	private void save_() {
		if (mPersisted) {
			// Saves package, user config and the current program status under the task URL, so
			// start() can resume from them.
			sHistoryManager.save(mUrl, mPackage, mConfig, mStatus.getProgramStatus());
		}
	}

	public static void staticDump(Dumpper dumpper) {
		dumpper.dump(null, new Dumpable() {

			@Override
			public final String toString() {
				return "TASKPLAYER";
			}

			@Override
			public final void dump(Dumpper dumpper) {
				dumpper.dump("sDfltPackage", sDfltPackage);
				dumpper.dump("sDfltConfig", sDfltConfig);
			}
		});
	}

	/**
	 * Log prefix such as "[000007|url] ", built in the constructor.
	 */
	String mTag;

	private String mUrl;

	private PlayPackage mPackage;

	/**
	 * Per-player user layer. Its super set is the package when there is one, otherwise the global
	 * config, so reads fall through to package, global and defaults.
	 */
	private PlayPackage mConfig = new PlayPackage("用户配置", "config://user");

	private PlayProgram mProgram;

	/**
	 * Set by remove(); close() then frees the player instead of asking the manager to remove the
	 * task.
	 */
	private boolean mRemoved;

	/**
	 * Read once in the constructor through the config chain; together with mDistinct it decides
	 * whether history is saved per task or per program URL.
	 */
	private boolean mPersisted;

	private boolean mDistinct;

	/**
	 * Incremented for each engine play in play() and decremented when onStateChangeTo reports
	 * STOPPED; a stopping package closes only when it reaches zero.
	 */
	private int mPending = 0; // 没有返回Stopped状态的program个数

	/**
	 * Live status whose program and data status objects are bound to those of the current
	 * PlayInfo, and to mPackageInfo's data status before any program is selected.
	 */
	private PlayStatus mStatus = new PlayStatus();

	/**
	 * Package-level info used before a program is selected: loadPackage records provider errors on
	 * it, and getInfo/getConfig fall back to it.
	 */
	private PlayInfo mPackageInfo = new PlayInfo();

	/**
	 * Info of the selected program; null before the first selection and again after select(-8).
	 */
	private PlayInfo mInfo;

	private IPlayTask mSpotTask;

	/**
	 * Player for mSpotTask, created in select; while set, spot_start plays it in place of the own
	 * program.
	 */
	private TaskPlayer mSpotPlayer;

	IPlayTask mTask;

	/**
	 * Guards all playback state; listener dispatch through notifyListener() happens after it is
	 * released.
	 */
	Object mLock = new Object();

	private NotifyQueue<PlayListener> mNotifyQueue;

	/**
	 * Null until prepare succeeds; start() uses it to tell a first start from a later round.
	 */
	PackageVisitor mVisitor;

	/**
	 * The most recently posted loader; an older loader finds a different value here and drops its
	 * result.
	 */
	Runnable mLoadPackageRun;

	/**
	 * When the spot player reports its package STOPPED, this player takes back playback through
	 * spot_stop.
	 */
	private PlayListener mSpotListener = new EmptyPlayListener() {

		@Override
		public void onStatusChange(TaskPlayer player, PlayStatus status) {
			if (status.getPackageState() == PackageState.STOPPED) {
				spot_stop(player);
			}
		}
	};

	/**
	 * A task whose binder is a local Binder lives in this process, so its package is copied before
	 * being chained to the global config and the task's own object stays unchanged. If the remote
	 * task throws, the error is logged and the remaining fields keep their initial values.
	 */
	public TaskPlayer(IPlayTask pTask) {
		super();
		mTask = pTask;
		mNotifyQueue = new MyNotifyQueue(this, pTask);
		// Until a program is selected, data status reported by the status comes from the
		// package-level info.
		mStatus.setDataStatus(mPackageInfo.getDataStatus()); // 绑定
		try {
			mUrl = pTask.getUrl();
			mPackage = pTask.getBasePackage();
			if (mPackage != null && mTask.asBinder() instanceof Binder) {
				mPackage = new PlayPackage(mPackage);
			}
			if (mPackage != null) {
				mPackage.setSuperSet(sDfltConfig);
			}
			mConfig.setSuperSet(mPackage != null ? mPackage : sDfltConfig);// 用户配置供存储/取用用。
			mPersisted = mConfig.getProp(PlayPackage.PROP_PERSISTED, false);
			mDistinct = mConfig.getProp(PlayPackage.PROP_DISTINCT, false);
			mTag = "[" + String.format("%06d", ID++) + "|" + mUrl + "] ";
		} catch (Exception e) {
			Log.w(TAG, "TaskPlayer", e);
		}
	}

	/**
	 * select returns -1 for failure, 0 when the current program stays, and 1 when a new program
	 * was selected. With 0, msec -1 means the end of the program, taken from its duration, and the
	 * seek runs on the engine. With 1, a paused package is switched to playing and the new program
	 * is played.
	 */
	@Override
	public boolean seekTo(int index, int msec) {
		Log.d(TAG, mTag + "seekTo: index=" + index + ", msec=" + msec);
		boolean result = false;
		synchronized (mLock) {
			if (!mStatus.isPackageStarted()) {
				return result;
			}
			int n = select(index, msec);
			if (n == -1) {
				result = false;
			} else if (n == 0) {
				// An idle program has no engine to seek, so nothing happens and the result stays
				// false.
				if (!mInfo.isIdle()) {
					updateStatus();
					if (msec == -1) {
						msec = mInfo.getProp(PlayInfo.PROP_DURATION, 0); // 到结尾
					}
					mInfo.getStatus().setSeeking(true);
					mInfo.getStatus().setPosition(msec);
					result = doSeek(msec);
					if (result) {
						// Event 4 with extra 1 is queued ahead of the status that shows the
						// seeking flag.
						pendingNotifyEvent(4, 1);
						pendingNotifyStatus();
					} else {
						// The seeking flag is set before doSeek so the engine sees it; it is
						// rolled back when the seek is refused.
						mInfo.getStatus().setSeeking(false);
						updateStatus();
					}
				}
			} else {
				if (mStatus.getPackageState() == PackageState.PAUSED) {
					mStatus.setPackageState(PackageState.PLAYING);
				}
				result = play();
			}
		}
		notifyListener();
		return result;
	}

	@Override
	public boolean pause() {
		Log.d(TAG, mTag + "pause");
		boolean result = false;
		synchronized (mLock) {
			if (mStatus.getPackageState() != PackageState.PLAYING) {
				return false;
			}
			mStatus.setPackageState(PackageState.PAUSED);
			result = mInfo.isIdle() || doPause();
			pendingNotifyStatus();
		}
		notifyListener();
		return result;
	}

	@Override
	public boolean resume() {
		Log.d(TAG, mTag + "resume");
		boolean result = false;
		synchronized (mLock) {
			if (mStatus.getPackageState() != PackageState.PAUSED) {
				return false;
			}
			mStatus.setPackageState(PackageState.PLAYING);
			result = mInfo.isIdle() || doResume();
			pendingNotifyStatus();
		}
		notifyListener();
		return result;
	}

	@Override
	public boolean toggle() {
		boolean result = true;
		synchronized (mLock) {
			if (mStatus.getPackageState() == PackageState.PLAYING) {
				mStatus.setPackageState(PackageState.PAUSED);
				result = mInfo.isIdle() || doPause();
			} else if (mStatus.getPackageState() == PackageState.PAUSED) {
				mStatus.setPackageState(PackageState.PLAYING);
				result = mInfo.isIdle() || doResume();
			} else {
				return false;
			}
			pendingNotifyStatus();
		}
		notifyListener();
		return result;
	}

	@Override
	public boolean setConfig(String key, PropValue pValue) {
		PropConfigurableKey<Object> _key = sDfltConfig.findConfigurableKey(key);
		if (_key == null) {
			return false;
		} else {
			Object value = pValue == null ? null : pValue.getPropValue();
			return setConfig(_key, value, true);
		}
	}

	@Override
	public PropValue getConfig(String key) {
		PropConfigurableKey<Object> _key = sDfltConfig.hasKey(key) ? sDfltConfig
				.findConfigurableKey(key) : mPackageInfo.findConfigurableKey(key);
		if (_key == null) {
			return null;
		} else {
			Object value = getConfig(_key);
			return value == null ? null : new PropValue(value);
		}
	}

	@Override
	public PlayStatus getStatus() {
		synchronized (mLock) {
			if (mInfo != null && !mInfo.isIdle()) {
				updateStatus();
			}
		}
		return mStatus; // unsynchronized
	}

	@Override
	public PropValue getInfo(String key) {
		PropKey<Object> _key = mPackageInfo.findKey(key);
		if (_key == null) {
			return null;
		} else {
			Object value = getInfo(_key);
			return value == null ? null : new PropValue(value);
		}
	}

	/**
	 * Before any program is selected, values come from the package-level info.
	 */
	public <E> E getInfo(PropKey<E> pKey) {
		synchronized (mLock) {
			if (mInfo == null) {
				return mPackageInfo.getProp(pKey);
			}
			return mInfo.getProp(pKey);
		}
	}

	@Override
	public boolean setInfo(String key, PropValue value) {
		return setConfig(key, value);
	}

	public <E> boolean setInfo(PropConfigurableKey<E> key, E value) {
		return setConfig(key, value);
	}

	@Override
	public boolean clearError(int index) {
		boolean result = true;
		synchronized (mLock) {
			if (mStatus.getPackageState() == PackageState.ERROR) {
				if (index == -8) {
					close(true);
				} else {
					result = false;
				}
			} else if (mInfo != null && mInfo.getState() == ProgramState.ERROR) {
				if (index == -8) {
					stop();
					WorkThreadPool.post(new Runnable() {
						@Override
						public void run() {
							PlayTaskManager.getInstance().removeTask(mTask);
						}
					});
				} else {
					int n = select(index, 0);
					if (n == -1 || n == 0) {
						result = false;
					} else {
						if (mStatus.getPackageState() == PackageState.PAUSED) {
							mStatus.setPackageState(PackageState.PLAYING); // force changed to playing, if it was paused
							pendingNotifyStatus();
						}
						result = play();
					}
				}
			} else {
				result = false;
			}
		}
		notifyListener();
		return result;
	}

	public IPlayTask getTask() {
		return mTask;
	}

	public String getUrl() {
		return mUrl;
	}

	public PlayPackage getPackage() {
		return mPackage;
	}

	public PlayStatus getStatusNoLock() {
		return mStatus;
	}

	public <E> boolean setConfig(PropConfigurableKey<E> key, E value) {
		return setConfig(key, value, true);
	}

	/**
	 * For keys held by the user config, o is the previous effective value and p the new one. When
	 * userSet is false, the caller passes the old effective value and nothing is stored, so only
	 * the engine is told. Keys outside the user config are compared with the current info and are
	 * not stored here.
	 */
	public <E> boolean setConfig(PropConfigurableKey<E> key, E value, boolean userSet) {
		Log.d(TAG, mTag + "setConfig: key=" + key.getName() + ", value=" + value + ", save=" + userSet);
		boolean result = false;
		synchronized (mLock) {
			E o;
			E p;
			if (mConfig.hasKey(key)) {
				if (userSet) {
					o = mConfig.getProp(key);
					mConfig.setProp(key, value);
				} else {
					o = value;
				}
				p = mConfig.getProp(key);
			} else {
				o = mInfo == null ? null : mInfo.getProp(key);
				p = value;
			}
			// Identity first, so two nulls or the same object count as unchanged and queue no
			// event.
			if (o == p || o != null && o.equals(p)) {
				result = true;
			} else {
				if (sURLConfig.hasKey(key)) {
					// Event 18 for URL-level keys and 17 for package-level keys, each with the
					// key's property index as extra.
					pendingNotifyEvent(18, PlayURL.getPropIndex(key));
				} else if (mConfig.hasKey(key)) {
					pendingNotifyEvent(17, PlayPackage.getPropIndex(key));
				}
				// A package that is not started, or an idle program, has no engine to reconfigure;
				// the stored value takes effect on the next play.
				if (!mStatus.isPackageStarted() || mInfo.isIdle()) {
					result = true;
				} else {
					result = doConfig(key, p); // p is new
				}
			}
		}
		notifyListener();
		return result;
	}

	public <E> E getConfig(PropConfigurableKey<E> key) {
		synchronized (mLock) {
			E value;
			if (mConfig.hasKey(key)) {
				value = mConfig.getProp(key);
			} else {
				value = mInfo == null ? null : mInfo.getProp(key);
			}
			return value;
		}
	}

	/**
	 * Queues a status even when nothing changed, so listeners always receive a fresh copy.
	 */
	public void requestStatus() {
		synchronized (mLock) {
			Log.d(TAG, "requestStatus");
			if (mStatus.isPackageStarted() && !mInfo.isIdle()) {
				updateStatus();
			}
			pendingNotifyStatus();
		}
		notifyListener();
	}

	/**
	 * Refreshes only when the given info is still the current, non-idle program, so late callbacks
	 * for replaced programs are ignored.
	 */
	public boolean updateStatus(PlayInfo info, boolean updateDataStatus) {
		Log.i(TAG, mTag + "updateStatus info: " + info + ", needDataStatus: " + updateDataStatus);
		synchronized (mLock) {
			boolean result = false;
			if (mStatus.isPackageStarted()) {
				if (info == mInfo && !mInfo.isIdle()) {
					updateStatus(updateDataStatus); // non-idle
					result = true;
				}
			}
			return result;
		}
	}

	public String getErrorMsg(int what, int extra) {
		return null;
	}

	/**
	 * Reads through the package chain, so a package without its own value gets the default, false.
	 */
	public boolean canResume() {
		boolean result = false;
		synchronized (mLock) {
			if (mPackage != null) {
				result = mPackage.getProp(PlayPackage.PROP_CAN_RESUME, false);
			}
			return result;
		}
	}

	public String playStack() {
		synchronized (mLock) {
			return mPackage == null ? null : mPackage.getProp(PlayPackage.PROP_PLAY_STACK);
		}
	}

	// interface for task manager
	// #region

	public boolean start() {
		Log.i(TAG, mTag + "start");
		synchronized (mLock) {
			if (mStatus.getPackageState() == PackageState.FREE) {
				if (mPersisted) {
					mConfig.clearProps();
					ProgramStatus programStatus = PlayHistoryManager.getInstance(null)
							.load(mUrl, mConfig); // reloaded from the history on every start
					if (programStatus != null) {
						programStatus.setState(ProgramState.IDLE);
					}
					mStatus.setProgramStatus(programStatus); // bind
				}
			}
			doStart();
			if (mPackage == null || mPackage.getProgramCount() == 0) {
				mStatus.setPackageState(PackageState.STARTING);
				pendingNotifyStatus();
				mLoadPackageRun = new Runnable() {

					@Override
					public void run() {
						PlayPackage pp = loadPackage();
						synchronized (mLock) {
							// Only the latest loader may prepare, and only if nothing was prepared
							// while it ran.
							if (mLoadPackageRun == this && mVisitor == null) {
								prepare(pp);
							}
						}
						notifyListener();
					}
				};
				WorkThreadPool.post(mLoadPackageRun); // override old load
			} else {
				if (mVisitor == null) { //第一次启动
					mStatus.setPackageState(PackageState.STARTING);
					pendingNotifyStatus();
					prepare(mPackage);
				} else { //next round
					pendingNotifyPackage();
					mStatus.setPackageState(PackageState.PLAYING);
					pendingNotifyStatus();
					if (!play(-3)) {
						close(true);
					}
				}
			}
		}
		notifyListener();
		return true;
	}

	/**
	 * Repeated calls in FREE, STOPPING or STOPPED return true at once. A load still STARTING is
	 * cancelled on the task. With a current program, play(-8) clears it and history is saved. The
	 * package closes now only if no program stop is pending; otherwise onStateChangeTo closes it
	 * when mPending reaches zero.
	 */
	public boolean stop() {
		Log.i(TAG, mTag + "stop");
		synchronized (mLock) {
			PackageState old = mStatus.getPackageState();
			if (old == PackageState.FREE || old == PackageState.STOPPING
					|| old == PackageState.STOPPED) {
				return true;
			}
			mStatus.setPackageState(PackageState.STOPPING);
			if (mSpotPlayer != null) {
				mSpotPlayer.stop();
			}
			if (old == PackageState.STARTING) {
				try {
					mTask.cancel(-1);
				} catch (Exception e) {
					Log.w(TAG, "stop", e);
				}
				pendingNotifyStatus();
			} else if (old == PackageState.ERROR) {
				close(false);
			} else if (mInfo != null) {
				pendingNotifyStatus();
				play(-8);
				save_();
				if (mPending == 0) {
					close(false);
				}
			} else if (mPending == 0) {
				close(false);
			}
		}
		notifyListener();
		return true;
	}

	/**
	 * If the player is still active, mRemoved makes the later close() free it.
	 */
	public void remove() {
		Log.i(TAG, mTag + "remove");
		synchronized (mLock) {
			mRemoved = true;
			if (mStatus.getPackageState() == PackageState.FREE
					|| mStatus.getPackageState() == PackageState.STOPPED) {
				free();
			}
		}
		notifyListener();
	}

	/**
	 * Detaches program status, so the next start() from FREE reloads it from history when
	 * persisted.
	 */
	private void free() {
		Log.i(TAG, mTag + "free");
		doFree();
		mStatus.setPackageState(PackageState.FREE);
		mStatus.setProgramStatus(null);
		pendingNotifyStatus();
	}

	// #endregion

	protected void loadPackageDirect() {
		PlayPackage pp = loadPackage();
		if (pp != null) {
			mPackage = pp;
		}
	}

	/**
	 * Runs without mLock, usually on a worker thread. A null or empty package records a provider
	 * error on the package info. Incomplete packages are fetched again and joined until complete.
	 * If an exception interrupts that loop, the partly joined package is still returned.
	 */
	final PlayPackage loadPackage() {
		Log.i(TAG, mTag + "loadPackage");
		// Pending notifications are flushed before the possibly slow remote call.
		mNotifyQueue.sync();
		PlayPackage result = null;
		try {
			result = mTask.getPackage(mPackageInfo);
			if (result == null) {
				mPackageInfo.onError("provider", 200000); // simulate events
			} else if (result.getProgramCount() == 0) {
				mPackageInfo.onError("provider", 200009);
			}
			while (result != null && !result.isCompleted()) {
				Log.d(TAG, "loadPackage, not complete, try again");
				PlayPackage pp = mTask.getPackage(mPackageInfo);
				result.join(pp);
			}
		} catch (Exception e) {
			e = RemoteException.unwrap(e);
			Log.w(TAG, "loadPackage", e);
			mPackageInfo.onError("provider", e);
		}
		return result;
	}

	final void prepare(PlayPackage pp) {
		// A null package marks the package as failed unless it is stopping. An empty one closes,
		// removing the task only if it was still starting.
		if (pp == null || pp.getProgramCount() == 0) {
			if (pp == null) {
				if (mStatus.getPackageState() == PackageState.STOPPING) {
					close(false);
				} else {
					mStatus.setPackageState(PackageState.ERROR);
					pendingNotifyStatus();
				}
			} else {
				doPrepare(mPackage);
				if (mStatus.getPackageState() == PackageState.STARTING) {
					close(true);
				} else if (mStatus.getPackageState() == PackageState.STOPPING) {
					close(false);
				}
			}
			return;
		}
		// Copied when the task is local, as in the constructor, then chained so user config sits
		// over this package, over the global config.
		mPackage = mTask.asBinder() instanceof Binder ? new PlayPackage(pp) : pp;
		pendingNotifyPackage();
		doPrepare(mPackage);
		mPackage.setSuperSet(sDfltConfig);
		mConfig.setSuperSet(mPackage);// 用户配置供存储/取用用。
		// A package that started stopping while it loaded stays STOPPING and is closed at the end.
		if (mStatus.getPackageState() == PackageState.STARTING) {
			mStatus.setPackageState(PackageState.PLAYING);
			pendingNotifyStatus();
		}
		ProgramStatus programStatus = mStatus.getProgramStatus();
		if (programStatus == null) {
			programStatus = new ProgramStatus();
			programStatus.setIndex(-1);
			mStatus.setProgramStatus(programStatus);
		} else if (programStatus.getIndex() >= mPackage.getProgramCount()) {
			programStatus.setIndex(-1);
		}
		// A package start index overrides the saved one and resets the position, for example start
		// index 3 with start time 5000 begins program 3 at 5000 ms.
		int index = mPackage.getProp(PlayPackage.PROP_START_INDEX, -1);
		if (index >= 0) {
			programStatus.setIndex(index);
			programStatus.setPosition(mPackage.getProp(PlayPackage.PROP_START_TIME, 0)); // reset
		} else {
			index = programStatus.getIndex();
		}
		VisitMethod visitMethod = mConfig.getProp(PlayPackage.PROP_VISIT_METHOD,
				VisitMethod.SEQUENCE);
		mVisitor = PackageVisitor.create(mPackage, visitMethod);
		if (index >= 0) {
			mVisitor.seek(index);
		} 
		else {
			// With no index, the index returned by the visitor for seek(-1) becomes the saved
			// index that play(-2) replays.
			int n = mVisitor.seek(index);
			programStatus.setIndex(n); // reset
		}
		if (mStatus.getPackageState() == PackageState.PLAYING) {
			// -2 replays the saved index at the saved position; if nothing can be selected, the
			// package closes as complete.
			if (!play(-2)) {
				close(true);
			}
		} else if (mStatus.getPackageState() == PackageState.STOPPING) {
			close(false);
		}
	}

	/**
	 * Returns true only when a spot player exists and its queue synced with this one; the own
	 * program is then not played this time.
	 */
	private boolean spot_start() {
		boolean result = false;
		if (mSpotPlayer != null) {
			pendingNotifySpotStart(mSpotPlayer);
			result = mSpotPlayer.mNotifyQueue.syncWith(mNotifyQueue);
			if (result) {
				mSpotPlayer.start();
			}
		}
		return result;
	}

	/**
	 * Ignores any player other than the current spot player. If the package is still started, the
	 * spot is dropped and the own program plays.
	 */
	final boolean spot_stop(TaskPlayer player) {
		synchronized (mLock) {
			if (player != mSpotPlayer) {
				return false;
			}
			pendingNotifySpotStop(mSpotPlayer);
			if (mStatus.isPackageStarted()) {
				mSpotPlayer.removeTaskStateChangeListener(mSpotListener);
				mSpotPlayer = null;
				play();
			}
		}
		notifyListener();
		return true;
	}

	/**
	 * With no current program, which happens after select(-8), the engine is called with null.
	 * Otherwise a pending spot plays first. Only a real engine play raises mPending, and an idle
	 * program is moved to INITIALIZING before it.
	 */
	private boolean play() {
		boolean result;
		if (mInfo == null) {
			result = doPlay(null);
		} else {
			if (spot_start()) {
				result = true;
			} else {
				if (mInfo.getState() == ProgramState.IDLE) {
					mInfo.setState(ProgramState.INITIALIZING);
					pendingNotifyStatus();
				}
				mPending++;
				result = doPlay(mInfo);
			}
		}
		return result;
	}

	private boolean play(int index) {
		return play(index, null);
	}

	/**
	 * info is merged into the newly selected program, which is how a replay carries its switch
	 * reason or URL selection.
	 */
	private boolean play(int index, PlayInfo info) {
		Log.d(TAG, mTag + "play: index=" + index);
		boolean result = false;
		int n = select(index, 0);
		if (n != -1) {
			if (info != null) {
				mInfo.apply(info);
			}
			result = play();
		}
		return result;
	}

	/**
	 * Selects the program to play. Negative indexes are commands:
	 * -1 current, -2/-3/-4 replay current, -5 next, -6 previous,
	 * -7 visitor's next, -8 close.
	 *
	 * @return 0 if the current program stays, 1 if a program was selected,
	 *         -1 if nothing can be selected
	 */
	private int select(int index, int ms) {
		Log.d(TAG, mTag + "select: index=" + index + ", msec=" + ms);
		ProgramStatus programStatus = mStatus.getProgramStatus();
		boolean spotTasked = mSpotTask != null;
		// The position is clamped inside the duration before it can be saved; for example,
		// duration 60000 and position 60500 become 59999.
		if (mInfo != null) {
			updateStatus();
			Integer duration = mInfo.getProp(PlayInfo.PROP_DURATION);
			if (duration != null && duration < mInfo.getPosition()) { // keep the position inside the duration
					mInfo.setPosition(duration - 1);
			}
		}
		int n;
		if (programStatus != null) {
			if (index == -1 || index == programStatus.getIndex()) {
				return 0;
			} else if (index == -4 || index == -2 || index == -3) { // replay at the saved position
				n = programStatus.getIndex();
				ms = programStatus.getPosition();
				spotTasked &= mProgram == null;
				Log.d(TAG, mTag + "select replay: index=" + n + ", msec=" + ms);
			} else if (index == -5) {
				n = mVisitor.next();
			} else if (index == -6) {
				n = mVisitor.prev();
			} else if (index == -7) {
				n = getNext();
			} else if (index == -8) {
				n = 0;
			} else {
				n = index;
			}
		} else {
			n = index;
		}
		// Negative results fail quietly; only positive out-of-range indexes are logged. -8 maps to
		// 0, so it proceeds for any non-empty package.
		if (n >= mPackage.getProgramCount() || n < 0) {
			if (n >= 0) {
				Log.e(TAG, mTag + "select is out of range: index=" + n);
			}
			return -1;
		} else {
			// Leaving the current program, except for an in-place replay (-4): a distinct,
			// persisted player saves that program's history under its own URL, and a running
			// program is marked STOPPED.
			if (mInfo != null && index != -4) {
				if (mPersisted) {
					if (mDistinct) {
						String url = mProgram.getProp(PlayProgram.PROP_URL,
								mProgram.getProp(PlayProgram.PROP_PLAY_URL));
						if (url != null) {
							ProgramStatus programStatus2 = mInfo.isIdle() ? null : mInfo.getStatus();
							sHistoryManager.save(url, null, mConfig, programStatus2);
						}
					}
				}
				if (!mInfo.isIdle()) {
					mInfo.setState(ProgramState.STOPPED);
					pendingNotifyStatus();
				}
			}
			// Queues the switch to null and clears the current program; the status keeps the old
			// program status object.
			if (index == -8) {
				pendingNotifySwitch(mInfo, null);
				mInfo = null; // clear
			} else {
				PlayInfo info = new PlayInfo();
				info.setConfig(mConfig); // bind
				info.setPackage(mPackage); // bind
				PlayProgram program = mPackage.getProgram(n);
				info.setProgram(program);
				// PROP_INDEX keeps the requested index or command, while setIndex keeps the
				// resolved program; onEvent checks PROP_INDEX for -4.
				info.setProp(PlayInfo.PROP_INDEX, index);
				info.setIndex(n);
				info.setState(ProgramState.IDLE);

				// Per-program history: user config is reloaded from the program URL, and its saved
				// position is used only when no explicit position was asked for.
				if (mDistinct && mPersisted) {
					mConfig.clearProps();
					String url = program
							.getProp(PlayProgram.PROP_URL, program.getProp(PlayProgram.PROP_PLAY_URL));
					if (url != null) {
						ProgramStatus programStatus2 = sHistoryManager.load(url, mConfig);
						if (programStatus2 != null && ms == 0) {
							ms = programStatus2.getPosition();
						}
					}
				}
				if (ms > 0) {
					info.setProp(PlayInfo.PROP_SEEK_TO, ms);
					info.setPosition(ms);
				}
				// An in-place replay keeps the old state, capped at STARTED, and moves the ready,
				// seeking, buffering and switching flags into their "2" variants; replayReady
				// clears them once the engine reports event 1. The duration is copied as well.
				if (index == -4) {
					info.setState(getReplayState(mInfo));
					if (mInfo.getStatus().isReady()) {
						info.getStatus().setReady2(true);
					}
					if (mInfo.getStatus().isSeeking()) {
						mInfo.getStatus().setSeeking(false);
						info.getStatus().setSeeking2(true);
					}
					if (mInfo.getStatus().isBuffering()) {
						mInfo.getStatus().setBuffering(false);
					}
					if (mInfo.getStatus().isSwitching()) {
						mInfo.getStatus().setSwitching(false);
					}
					info.getStatus().setBuffering2(true);
					info.getStatus().setSwitching2(true);
					info.apply(mInfo, PlayInfo.PROP_DURATION);
				}
				info.init();
				pendingNotifySwitch(mInfo, info); // oldPlay,newPlay
				// Only an explicit index moves the visitor; the next and previous commands have
				// already moved it.
				if (index >= 0) {
					mVisitor.seek(index);
				}
				mProgram = program;
				mInfo = info;
				mStatus.setProgramStatus(mInfo.getStatus()); // bind
				mStatus.setDataStatus(mInfo.getDataStatus()); // bind
				doInit(mInfo);
				pendingNotifyStatus();
				// With a spot task, each new selection replaces the spot player and registers
				// mSpotListener on the new one.
				if (spotTasked) {
					if (mSpotPlayer != null) {
						mSpotPlayer.mNotifyQueue.removeListener(mSpotListener, false);
						mSpotPlayer.stop();
						mSpotPlayer = null;
					}
					mSpotPlayer = getSpotPlayer(mSpotTask);
					mSpotPlayer.addTaskStateChangeListener(mSpotListener);
				}
			}
			return 1;
		}
	}

	/**
	 * An error state falls back to the stored pre-error state, or IDLE when none is stored; any
	 * state ordered after STARTED is lowered to STARTED.
	 */
	private ProgramState getReplayState(PlayInfo info) {
		Log.d(TAG, mTag + "getReplayState info: " + info);
		ProgramState result = info.getState();
		if (result == ProgramState.ERROR) {
			result = info.getProp(PlayInfo.PROP_ERROR_STATE, ProgramState.IDLE);
		}
		if (result.compareTo(ProgramState.STARTED) > 0) {
			result = ProgramState.STARTED;
		}
		Log.d(TAG, mTag + "getReplayState state: " + result);
		return result;
	}

	/**
	 * Advances to the visitor's next program. At the end, it closes the current one and saves
	 * history, with no program status when the program completed. It closes with completion if no
	 * stop is pending; otherwise it waits in STOPPING.
	 */
	private void next(boolean completed) {
		int n = select(-7, 0);
		if (n >= 0) {
			play();
		} else { // close
			play(-8);
			if (mPersisted) {
				sHistoryManager.save(mUrl, mPackage, mConfig,
						completed ? null : mStatus.getProgramStatus());
			}
			if (mPending == 0) {
				mStatus.setProgramStatus(null);
				close(true);
			} else {
				mStatus.setPackageState(PackageState.STOPPING);
				pendingNotifyStatus();
			}
		}
	}

	/**
	 * With completion and no earlier remove(), the task manager removes the task on a worker
	 * thread.
	 */
	private void close(boolean complete) {
		Log.d(TAG, mTag + "close: finish=" + complete);
		doStop();
		mStatus.setPackageState(PackageState.STOPPED);
		pendingNotifyStatus();
		if (mRemoved) {
			free();
		} else if (complete) {
			WorkThreadPool.post(new Runnable() {
				@Override
				public void run() {
					PlayTaskManager.getInstance().removeTask(mTask);
				}
			});
		}
	}

	/**
	 * Hooks for the playback engine; these defaults only log and return false.
	 */
	protected boolean doStart() {
		Log.d(TAG, mTag + "doStart");
		return false;
	}

	protected boolean doPrepare(PlayPackage pPackage) {
		Log.d(TAG, mTag + "doPrepare");
		return false;
	}

	protected boolean doInit(PlayInfo pInfo) {
		Log.d(TAG, mTag + "doInit");
		return false;
	}

	protected boolean doPlay(PlayInfo pInfo) {
		Log.d(TAG, mTag + "doPlay");
		return false;
	}

	protected boolean doPause() {
		Log.d(TAG, mTag + "doPause");
		return false;
	}

	protected boolean doResume() {
		Log.d(TAG, mTag + "doResume");
		return false;
	}

	protected boolean doSeek(int msec) {
		Log.d(TAG, mTag + "doSeek: msec=" + msec);
		return false;
	}

	/**
	 * An engine change replays with reason 6. Quality, narrator or perspective replays with reason
	 * 8 and the URL property index. A URL selection is stored on the current program and carried
	 * into the replay. A new visit method rebuilds the visitor at the current program. Other keys
	 * return false.
	 */
	protected <E> boolean doConfig(PropConfigurableKey<E> key, E value) {
		boolean result = false;
		if (key == PlayPackage.PROP_ENGINE) {
			result = replay(null, 6, 0);
		} else if (key == PlayURL.PROP_QUALITY || key == PlayURL.PROP_NARRATOR
				|| key == PlayURL.PROP_PERSPECTIVE) {
			result = replay(null, 8, PlayURL.getPropIndex(key));
		} else if (key == PlayInfo.PROP_URL_SELECT) {
			updateStatus();
			mInfo.setProp(key, value);
			PlayInfo info = new PlayInfo();
			info.setProp(key, value);
			result = replay(info, 8, -1);
		} else if (key == PlayPackage.PROP_VISIT_METHOD) {
			mVisitor = PackageVisitor.change(mVisitor, mPackage, (VisitMethod) value);
			mVisitor.seek(mInfo.getIndex());
			result = true;
		}
		return result;
	}

	protected void updateStatus(ProgramStatus info) {
	}
	
	/**
	 * Runs on a worker thread: the remote fetch happens outside the lock, and the result is
	 * applied only if the program is still current.
	 */
	protected void updateDataStatus(final PlayInfo info) {
		try {
			PlayStatus.DataStatus ds = mTask.getDataStatus(info.getIndex());
			if (ds != null) {
				synchronized (mLock) {
					if (mInfo == info) {
						mInfo.getDataStatus().apply(ds);
						pendingNotifyStatus();
					}
				}
				notifyListener();
			}
		} catch (Exception e) {
			Log.w(TAG, mTag + "updateStatus", e);
		}
	}
	
	protected boolean doStop() {
		return false;
	}
	
	protected boolean doFree() {
		Log.d(TAG, mTag + "doFree");
		return false;
	}

	protected int getNext() {
		return mVisitor.next();
	}

	/**
	 * select calls addTaskStateChangeListener on the returned player whenever a spot task is set.
	 */
	protected TaskPlayer getSpotPlayer(IPlayTask spot) {
		return null;
	}

	/**
	 * Not locked; the new spot task takes effect at the next program selection, for example on the
	 * next start().
	 */
	public void setSpotTask(IPlayTask spot) {
		if (mSpotPlayer != null) {
			mSpotPlayer.removeTaskStateChangeListener(mSpotListener);
			mSpotPlayer.stop();
			mSpotPlayer = null;
		}
		mSpotTask = spot; // 至此，如果再start()，会生效
	}

	protected Object getLock() {
		return mLock;
	}

	protected PlayProgram getCurrentProgram() {
		return mProgram;
	}

	// interafce for engine
	// #region

	protected ProgramStatus getProgramStatus() {
		return mInfo.getStatus();
	}

	/**
	 * Replays the current program in place (-4); event 0 is queued on success.
	 */
	protected boolean replay(PlayInfo p2) {
		Log.d(TAG, mTag + "replay");
		boolean result = play(-4, p2);
		if (result) {
			pendingNotifyEvent(0, 0);
		}
		return result;
	}

	/**
	 * The reason is packed with what in the high 16 bits and extra in the low 16; for example,
	 * what 8 with extra 2 gives 0x80002, which replayReady turns back into event 9 with extra 2.
	 */
	protected boolean replay(PlayInfo p2, int what, int extra) {
		Log.d(TAG, mTag + "replay reason: " + what);
		if (p2 == null) {
			p2 = new PlayInfo();
		}
		p2.setProp(PlayInfo.PROP_SWITCH_BY, what << 16 | extra);
		boolean result = replay(p2);
		if (result) {
			pendingNotifyEvent(what, extra);
		}
		return result;
	}

	// #endregion

	public PlayInfo getInfo() {
		return mInfo;
	}

	public void addTaskStateChangeListener(PlayListener listener) {
		mNotifyQueue.addListener(listener);
	}

	public void removeTaskStateChangeListener(PlayListener listener) {
		mNotifyQueue.removeListener(listener);
	}

	protected void updateStatus() {
		updateStatus(mInfo.getStatus().isBuffering());
	}
	
	/**
	 * While buffering, data status older than one second is refreshed on a worker thread.
	 * Otherwise data status older than ten seconds is reset. For example, an update at 5000 ms and
	 * an uptime of 15500 ms resets it.
	 */
	protected void updateStatus(boolean buffered) {
		updateStatus(mInfo.getStatus());
		if (buffered) {
			if (mInfo.getDataStatus().getUpdateTime() + 1 * 1000 < SystemClock.uptimeMillis()) {
				final PlayInfo info = mInfo;
				WorkThreadPool.post(new Runnable() {
					@Override
					public void run() {
						updateDataStatus(info);
					}
				});
			}
		} else {
			if (mInfo.getDataStatus().getUpdateTime() + 10 * 1000 < SystemClock.uptimeMillis()) { // reset
				mInfo.getDataStatus().reset();
			}
		}
	}
	
	// #region: events
	protected void pendingNotifyPackage() {
		mNotifyQueue.push(mPackage);
	}

	protected void pendingNotifyStatus() {
		// A copy is queued so later changes under the lock do not alter what listeners receive.
		mNotifyQueue.push(new PlayStatus(mStatus)); // no bind
	}

	protected void pendingNotifyEvent(int what, int extra) {
		mNotifyQueue.push(new int[] { what, extra });
	}

	private void pendingNotifySwitch(PlayInfo old, PlayInfo pnew) {
		mNotifyQueue.push(new PlayInfo[] { old, pnew });
	}

	private void pendingNotifySpotStart(TaskPlayer spot) {
		mNotifyQueue.push(new TaskPlayer[] { null, spot });
	}

	private void pendingNotifySpotStop(TaskPlayer spot) {
		mNotifyQueue.push(new TaskPlayer[] { spot, null });
	}

	protected void pendingNotifySpotTask(TaskPlayer old, TaskPlayer pnew) {
		mNotifyQueue.push(new TaskPlayer[] { old, pnew });
	}

	/**
	 * Called after mLock is released, so listener and remote callbacks run without holding it.
	 */
	protected void notifyListener() {
		mNotifyQueue.poll();
	}

	// #endregion

	public boolean onInfoUpdated(PlayInfo info, PropKey<?> key) {
		Log.v(TAG, mTag + "onInfoUpdated: prop=" + key.getName());
		synchronized (mLock) {
			if (info != mInfo) {
				return false;
			}
			if (key == PlayInfo.PROP_PACKAGE) {
				mVisitor.setup(mPackage.getProgramCount());
			} else if (key == PlayInfo.PROP_PROGRAM) {
				mVisitor.seek(mInfo.getIndex());
				mProgram = mInfo.getProgram();
			} 
			pendingNotifyEvent(16, PlayInfo.getPropIndex(key));
		}
		notifyListener();
		return true;
	}

	/**
	 * For a replaced program, only STOPPED matters: it settles the pending count and may finish a
	 * stop in progress. For the current program, completion is noted before the state changes.
	 * STOPPED resets it to IDLE and advances to the next program unless the package is stopping or
	 * no longer started.
	 */
	public void onStateChangeTo(PlayInfo info, ProgramState state) {
		boolean completed = false;
		Log.v(TAG, mTag + "onStateChangeTo: state=" + state);
		synchronized (mLock) {
			if (mInfo != info) {
				Log.d(TAG, mTag + "onStateChangeTo: ingore old info");
				if (state == ProgramState.STOPPED) {
					mPending--;
					if (mStatus.getPackageState() == PackageState.STOPPING) {
						if (mPending == 0) {
							close(false);
						}
					}
				}
			} else {
				if (mInfo.getState() == ProgramState.COMPLETED) {
					completed = true;
				}
				if (acceptState(mInfo.getState(), state)) {
					mInfo.setState(state);
					updateStatus();
					pendingNotifyStatus();
				}
				if (state == ProgramState.STOPPED) {
					mInfo.setState(ProgramState.IDLE); // reset
					mPending--;
					if (mStatus.getPackageState() != PackageState.STOPPING) {
						if (mStatus.isPackageStarted()) {
							next(completed);
						}
					}
				}
			}
		}
		notifyListener();
	}

	/**
	 * States before STARTED may only move forward in enum order; from STARTED on, any different
	 * state is accepted.
	 */
	private boolean acceptState(ProgramState oldState, ProgramState nstate) {
		if (nstate.compareTo(ProgramState.STARTED) < 0) { // new state
			return oldState.compareTo(nstate) < 0;
		} else {
			return oldState != nstate;
		}
	}

	/**
	 * Ends an in-place replay: it clears the carried flags and queues event 5 with the position
	 * once a seek has finished. It then re-emits the packed switch reason as event what+1.
	 */
	private void replayReady() {
		Log.d(TAG, mTag + "replayReady");
		if (mInfo.getStatus().isSwitching2()) {
			mInfo.getStatus().setSwitching2(false);
		}
		if (mInfo.getStatus().isBuffering2()) {
			mInfo.getStatus().setBuffering2(false);
		}
		if (mInfo.getStatus().isSeeking2()) {
			mInfo.getStatus().setSeeking2(false);
			if (!mInfo.getStatus().isSeeking()) {
				updateStatus();
				pendingNotifyEvent(5, mInfo.getPosition());
				pendingNotifyStatus();
			}
		}
		pendingNotifyStatus();
		if (mInfo.hasProp(PlayInfo.PROP_SWITCH_BY)) {
			int i = mInfo.getProp(PlayInfo.PROP_SWITCH_BY);
			pendingNotifyEvent((i >> 16) + 1, i & 0xFFFF);
		}
	}

	/**
	 * Every event is queued. Events below 16 also refresh the status, and event 1 on a replayed
	 * program ends the replay through replayReady.
	 */
	public void onEvent(PlayInfo info, int what, int extra) {
		Log.v(TAG, mTag + "onEvent: what=" + what + ", extra=" + extra);
		synchronized (mLock) {
			if (mInfo != info) {
				Log.d(TAG, mTag + "onEvent: ingore old info");
				return;
			}
			pendingNotifyEvent(what, extra);
			if (what < 16) {
				updateStatus();
				pendingNotifyStatus();
				if (what == 1) {
					Integer i = info.getProp(PlayInfo.PROP_INDEX, -1);
					if (i == -4) {
						replayReady();
					}
				}
			}
		}
		notifyListener();
	}

	public void onError(PlayInfo info, String label, int code) {
		Log.e(TAG, mTag + "onError: what=" + label + ", extra=" + code);
		synchronized (mLock) {
			if (mInfo != info) {
				Log.d(TAG, mTag + "onError: ingore old info");
				return;
			}
		}
	}

	@Override
	public String toString() {
		return "TaskPlayer {" + mUrl + "}";
	}

	// #region dump
	@Override
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		dump(new Dumpper(fd, writer, args));
	}

	@Override
	public void dump(Dumpper dumpper) {
		dumpper.dump("mPackage", mPackage);
		dumpper.dump("mConfig", mConfig);
		dumpper.dump("mProgram", mProgram);
		dumpper.dump("mPending", mPending);
		dumpper.dump("mStatus", mStatus);
		dumpper.dump("mPackageInfo", mPackageInfo);
		dumpper.dump("mInfo", mInfo);
		dumpper.dump("mSpotTask", mSpotTask);
		dumpper.dump("mSpotPlayer", mSpotPlayer);
		dumpper.dump("mVisitor", mVisitor);
	}

	// #endregion
}
