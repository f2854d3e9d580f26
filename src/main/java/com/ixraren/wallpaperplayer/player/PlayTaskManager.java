/*
 * Tracks play tasks supplied as IPlayTask binders, builds a player for each one, and decides which
 * player runs. Tasks are grouped into named stacks whose first entry is the active one. Adding a
 * task pushes it on top and removing one exposes the next; when the top changes, switchTask stops
 * the old player and starts the new one on a work strand while holding the TvManager lock.
 * mTaskPlayerMap is both the binder-to-task registry and the monitor that guards every stack, so a
 * stack change and the decision to switch happen together. pause and resume stop or restart the
 * top of every stack.
 */
package com.ixraren.wallpaperplayer.player;

import android.content.Context;
import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.RemoteException;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.util.thread.WorkThreadPool;
import com.ixraren.base.util.thread.WorkThreadPool.Strand;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.WallpaperContext;
import com.ixraren.wallpaperplayer.media.MediaTaskPlayer;
import com.ixraren.wallpaperplayer.tv.TvManager;
import com.ixraren.wallpaperplayer.tv.TvTaskPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayTaskManager implements Dumpable {
	static final String TAG = PlayTaskManager.class.getSimpleName();
	/**
	 * Placeholder task whose binder stands for an empty stack; it is registered in mTaskPlayerMap
	 * so that looking up that binder still returns a PlayTask.
	 */
	public static final NullPlayTask NULL_TASK = new NullPlayTask();
	/**
	 * Player stop, start and removal work is posted here rather than run on the caller's thread
	 * while the map lock is held.
	 */
	private Strand mStrand;
	/**
	 * Stacks are keyed by the name each player reports from playStack(). The null key is the
	 * default stack, the only one that carries change listeners and the one getTopTask reads.
	 */
	private HashMap<String, PlayTaskStack> mTaskStacks = new HashMap<String, PlayTaskManager.PlayTaskStack>();
	/**
	 * Every registered task, keyed by its binder; this map is also the lock for all stack and
	 * listener access.
	 */
	private HashMap<IBinder, PlayTask> mTaskPlayerMap = new HashMap<IBinder, PlayTask>();
	/**
	 * Returns the instance held by WallpaperContext under the "task" key.
	 */
	public static PlayTaskManager getInstance(Context context) {
		return WallpaperContext.getInstance(context).getManager("task",
				PlayTaskManager.class);
	}

	public static PlayTaskManager getInstance() {
		return WallpaperContext.getInstance().getManager("task",
				PlayTaskManager.class);
	}

	/**
	 * 切台时用来加锁
	 */
	TvManager mTvManager;

	/**
	 * An exception while building the NULL_TASK entry is swallowed.
	 */
	public PlayTaskManager(Context context) {
		mStrand = WorkThreadPool.allocStrand(TAG);
		mTvManager = TvManager.getInstance(context);
		// 默认的stack
		mTaskStacks.put(null, new PlayTaskStack());
		// 为NULL_TASK注册一个PlayTask

		try {
			mTaskPlayerMap.put(NULL_TASK.asBinder(), new PlayTask(NULL_TASK));
		} catch (Exception e) {

		}
	}

	public ITaskPlayer addTask(final IPlayTask task) {
		Log.d(TAG, "add task begin");
		final PlayTask playTask;
		final IBinder binder = task.asBinder();
		try {
			playTask = new PlayTask(task);
		} catch (Exception e) {
			Log.w(TAG, "addTask", e);
			return null;
		}
		Log.i(TAG, "add task: " + playTask.mUrl);
		try {
			playTask.mRecipient = new DeathRecipient() {
				@Override
				public void binderDied() {
					Log.e(TAG, "binderDied");
					removeTask(task);
				}
			};
			// If the client process dies, the task is removed as though removeTask had been
			// called. A failure to link is only logged, and the task is still added.
			binder.linkToDeath(playTask.mRecipient, 0);
		} catch (Exception e) {
			Log.w(TAG, "addTask", e);
		}
		synchronized (mTaskPlayerMap) {
			PlayTaskStack stack = allocStack(playTask.mStackName);
			playTask.mStack = stack;
			// A second addTask with the same binder replaces the earlier entry: its death link is
			// dropped and its player is removed.
			final PlayTask oldTask = mTaskPlayerMap.get(binder);
			if (oldTask != null) {
				remove(oldTask);
			}
			mTaskPlayerMap.put(binder, playTask);
			// Returns the previous top when it differs from this task and the stack is not paused.
			// For example, stack [B] plus A gives [A, B] and returns B; an empty stack returns the
			// NULL_TASK binder.
			IBinder nextBinder = stack.addTask(binder);
			// Re-adding the binder already on top makes the stack return null, so the replaced
			// player is stopped and the new one started here.
			if (oldTask != null && nextBinder == null && !stack.mPaused) {
				switchTask(stack, oldTask.mPlayer, playTask.mPlayer);
			}
			if (nextBinder != null) {
				// 需要切台
				final PlayTask topTask = mTaskPlayerMap.get(nextBinder);
				// A covered task whose player cannot resume is dropped entirely instead of waiting
				// below the new top.
				if (!topTask.mCanResume) {
					remove(topTask);
					stack.removeTask(nextBinder);
				}
				switchTask(stack, topTask.mPlayer, playTask.mPlayer);
			}
			Log.d(TAG, "add task end");
			return playTask.mPlayer;
		}
	}

	/**
	 * Returns false for an unknown binder. Otherwise the task leaves its stack and the map; if it
	 * was the active entry, the next one is started, or the NULL_TASK player once the stack is
	 * empty.
	 */
	public boolean removeTask(final IPlayTask task) {
		final IBinder binder = task.asBinder();
		Log.d(TAG, "remove task begin");
		synchronized (mTaskPlayerMap) {
			final PlayTask playTask = mTaskPlayerMap.get(binder);
			if (playTask == null) {
				Log.e(TAG, "remove task: no such task");
				return false;
			}

			Log.i(TAG, "remove task: " + playTask.mUrl);
			PlayTaskStack stack = playTask.mStack;
			IBinder nextBinder = stack.removeTask(binder);
			remove(playTask);

			if (nextBinder != null) {
				final PlayTask nextTask = mTaskPlayerMap.get(nextBinder);
				// 需要切台
				switchTask(stack, playTask.mPlayer, nextTask.mPlayer);

			}
			Log.d(TAG, "remove task end");
			return true;
		}
	}

	/**
	 * 切台
	 * 
	 * @param stack
	 * @param topPlayer
	 * @param newPlayer
	 */
	private void switchTask(PlayTaskStack stack, final TaskPlayer topPlayer,
			final TaskPlayer newPlayer) {
		// Listeners are copied while the caller still holds the map lock, so later registration
		// changes do not affect this queued switch.
		final TaskChangeListener[] listeners = stack.mListeners
				.toArray(new TaskChangeListener[stack.mListeners.size()]);
		mStrand.execute(new Runnable() {
			@Override
			public void run() {
				// Stop, listener callbacks and start all run while TvManager is locked. An
				// exception is logged and the remaining steps are skipped, but the lock is always
				// released.
				mTvManager.lock();
				try {
					if (topPlayer != null) {
						Log.d(TAG, "stop task: " + topPlayer.getUrl());
						topPlayer.stop();
					}
					for (TaskChangeListener listener : listeners) {
						listener.onTaskChange(topPlayer, newPlayer);
					}
					if (newPlayer != null) {
						Log.d(TAG, "start task: " + newPlayer.getUrl());
						newPlayer.start();
					}
				} catch (Exception e) {
					Log.w(TAG, "switchTask", e);
				} finally {
					mTvManager.unlock();
				}
			}
		});
	}

	/**
	 * Callers hold the map lock and update the stack themselves. This method only detaches the
	 * death link, unregisters the binder and queues the player's own remove on the strand.
	 */
	private void remove(final PlayTask task) {
		if (task.mRecipient != null)
			task.mTask.asBinder().unlinkToDeath(task.mRecipient, 0);
		mTaskPlayerMap.remove(task.mTask.asBinder());
		mStrand.execute(new Runnable() {
			@Override
			public void run() {
				task.mPlayer.remove();
			}
		});
	}

	/**
	 * Per-task record holding the client task and its player, plus the stack name and resume flag
	 * read from the player once, at creation.
	 */
	static class PlayTask implements Dumpable {
		PlayTaskStack mStack;
		IPlayTask mTask;
		String mUrl;
		TaskPlayer mPlayer;
		String mStackName;
		boolean mCanResume;
		DeathRecipient mRecipient;

		PlayTask(IPlayTask task) throws RemoteException {
			mTask = task;
			mUrl = task.getUrl();
			// 根据url构造player
			if (mUrl.startsWith("input://")) {
				mPlayer = new TvTaskPlayer(task);
			} else if (mUrl.startsWith("null://")) {
				mPlayer = new NullTaskPlayer(task);
			} else {
				mPlayer = new MediaTaskPlayer(task);
			}
			mStackName = mPlayer.playStack();
			mCanResume = mPlayer.canResume();
		}

		@Override
		public void dump(Dumpper dumpper) {
			dumpper.dump("mUrl", mUrl);
			dumpper.dump("mStackName", mStackName);
			dumpper.dump("mCanResume", mCanResume);
			dumpper.dump("mTask", mTask);
			dumpper.dump("mStack", mStack);
			dumpper.dump("mPlayer", mPlayer);
		}
	}

	/**
	 * Called on the work strand after the old player stops and before the new one starts; either
	 * argument is null on pause or resume.
	 */
	public interface TaskChangeListener {
		void onTaskChange(TaskPlayer top, TaskPlayer run);
	}

	/**
	 * The methods only reorder the binder list and report which binder must start, leaving player
	 * control to the manager.
	 */
	static class PlayTaskStack implements Dumpable {
		private boolean mPaused;
		// 第一个永远是当前的活动TASK
		ArrayList<IBinder> mTaskStack;
		// 这个queue应该没有任何的执行顺序的要求 目前顺序执行
		ArrayList<TaskChangeListener> mListeners;
		{
			mTaskStack = new ArrayList<IBinder>();
			mListeners = new ArrayList<TaskChangeListener>();
		}
		// 如果需要启动这个 需要nextTask不为null 否则不需要启动底层的服务.
		IBinder addTask(IBinder task) {
			// Moves the binder to the front and drops any earlier occurrence, so each binder
			// appears at most once.
			IBinder top = NULL_TASK.asBinder();
			if (!mTaskStack.isEmpty()) {
				top = mTaskStack.get(0);
			}
			mTaskStack.remove(task);
			mTaskStack.add(0, task);
			// 正在执行和暂停状态 不需要执行
			return top == task || mPaused ? null : top;
		}

		/**
		 * 删除一个task
		 * 
		 * @param binder
		 */
		IBinder removeTask(IBinder binder) {
			// Example: removing A from [A, B] returns B; removing B leaves A on top and returns
			// null; removing the only entry returns the NULL_TASK binder. While paused it returns
			// null.
			IBinder next = NULL_TASK.asBinder();
			IBinder top = null;
			if (!mTaskStack.isEmpty()) {
				top = mTaskStack.get(0);
			}
			mTaskStack.remove(binder);

			if (!mTaskStack.isEmpty()) {
				next = mTaskStack.get(0);
			}
			return next == top || mPaused ? null : next;
		}

		/**
		 * Returns the top binder only on the change into pause, so a repeated pause does not stop
		 * the player twice. An empty stack still becomes paused but returns null.
		 */
		IBinder pause() {
			IBinder top = null;

			if (!mTaskStack.isEmpty()) {
				top = mTaskStack.get(0);
			}
			if (!mPaused) {
				mPaused = true;
				return top;
			}
			return null;
		}

		/**
		 * Mirror of pause: returns the top binder only when leaving the paused state.
		 */
		IBinder resume() {
			IBinder top = null;

			if (!mTaskStack.isEmpty()) {
				top = mTaskStack.get(0);
			}
			if (mPaused) {
				mPaused = false;
				return top;
			}
			return null;
		}

		@Override
		public void dump(Dumpper dumpper) {
			dumpper.dump("mPaused", mPaused);
			dumpper.dump("mTaskStack", mTaskStack);
			dumpper.dump("mListeners", mListeners);
		}
	}

	/**
	 * Reads only the default stack and returns null when it is empty.
	 */
	public PlayTask getTopTask() {
		synchronized (mTaskPlayerMap) {
			PlayTaskStack defaultStack = mTaskStacks.get(null);
			if (defaultStack.mTaskStack.isEmpty()) {
				return null;
			} else {
				IBinder binder = defaultStack.mTaskStack.get(0);
				return mTaskPlayerMap.get(binder);
			}
		}
	}

	/**
	 * Collects the active player of every non-empty stack, in HashMap iteration order.
	 */
	public List<TaskPlayer> getTopPlayers() {
		List<TaskPlayer> players = new ArrayList<TaskPlayer>();
		synchronized (mTaskPlayerMap) {
			for (PlayTaskStack stack : mTaskStacks.values()) {
				if (!stack.mTaskStack.isEmpty()) {
					IBinder binder = stack.mTaskStack.get(0);
					players.add(mTaskPlayerMap.get(binder).mPlayer);
				}
			}
		}
		return players;
	}

	public void addOnTaskChangeListener(TaskChangeListener listener) {
		synchronized (mTaskPlayerMap) {
			PlayTaskStack stack = mTaskStacks.get(null);
			if (!stack.mListeners.contains(listener))
				stack.mListeners.add(listener);
		}
	}

	public void removeOnTaskChangeListener(TaskChangeListener listener) {
		synchronized (mTaskPlayerMap) {
			PlayTaskStack stack = mTaskStacks.get(null);
			stack.mListeners.remove(listener);
		}
	}

	/**
	 * 暂停所有stack中task的执行
	 */
	public void pause() {
		// Each running stack hands its top player to switchTask with no successor, so that player
		// stops but stays in the stack.
		synchronized (mTaskPlayerMap) {
			for (PlayTaskStack stack : mTaskStacks.values()) {
				IBinder pause = stack.pause();
				// 这里需要执行stop
				if (pause != null) {
					switchTask(stack, mTaskPlayerMap.get(pause).mPlayer, null);
				}
			}
		}
	}

	/**
	 * Each paused stack restarts its top player, with nothing to stop first.
	 */
	public void resume() {
		synchronized (mTaskPlayerMap) {
			for (PlayTaskStack stack : mTaskStacks.values()) {
				IBinder resume = stack.resume();
				// 这里需要执行start
				if (resume != null) {
					switchTask(stack, null, mTaskPlayerMap.get(resume).mPlayer);
				}
			}
		}
	}

	/**
	 * Creates the stack for a name on first use; callers hold the map lock.
	 */
	private PlayTaskStack allocStack(final String stackName) {
		PlayTaskStack stack = mTaskStacks.get(stackName);
		if (stack == null) {
			stack = new PlayTaskStack();
			mTaskStacks.put(stackName, stack);
		}
		return stack;
	}

	public String toString() {
		return "PLAYTASKMANAGER";
	}

	@Override
	public void dump(Dumpper dumpper) {
		TaskPlayer.staticDump(dumpper);
		MediaTaskPlayer.staticDump(dumpper);
		dumpper.dump("mTaskStacks", mTaskStacks);
		dumpper.dump("mTaskPlayerMap", mTaskPlayerMap);
		dumpper.dump("mTopTask", getTopTask());
	}
}
