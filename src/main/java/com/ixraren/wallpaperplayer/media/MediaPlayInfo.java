/*
 * Records one program's playback. It binds a PlayInfo to its MediaTaskPlayer and display, forwards
 * events, errors, property updates and state changes to the player, and keeps a list of timers
 * sorted by position. onTime takes absolute times, subtracts mJoinOffset to get relative times,
 * fires the timers passed since the last call, and returns the next absolute timer time for the
 * caller to schedule. mIter is the scan cursor shared with addTimer and removeTimers, so timers
 * added or removed from a listener callback keep the scan aligned.
 */
package com.ixraren.wallpaperplayer.media;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropKey;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayStatus.ProgramState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MediaPlayInfo implements Dumpable {
	/**
	 * Event values are masks checked against a timer's flags in invokeTime. PLAY_OVER is 0, so
	 * every timer matches it, SEEK_OVER matches STICK_SEEK, and BACK_OVER matches REVERT.
	 */
	public static final int TIME_EVENT_PLAY_OVER = 0;
	public static final int TIME_EVENT_SEEK_START = 1;
	public static final int TIME_EVENT_SEEK_OVER = 2;
	public static final int TIME_EVENT_BACK_OVER = 4;
	public static final int TIME_FLAG_ONE_SHOT = 1; //只执行一次, 执行完就自动清除
	public static final int TIME_FLAG_STICK_SEEK = 2; //seek跳过该时间点后也要触发
	public static final int TIME_FLAG_REVERT = 4; //倒退后该时间点也要触发
	
	MediaTaskPlayer mPlayer;
	PlayInfo mInfo;
	MediaProgramPlayerPool.Display mDisplay;
	int mSwitchPending;
	List<Timer> mTimers = new ArrayList<Timer>();
	/**
	 * The relative time at the previous onTime call.
	 */
	int mLastTime = 0; 
	/**
	 * The index being scanned by onTime, or -1 before any scan.
	 */
	int mIter = -1;
	long mStartTimeClock = -1;
	boolean mSeeking;
	PlayInfo mJointInfo;
	int mJoinOffset;
	MediaPlayInfo(MediaTaskPlayer player, PlayInfo info, MediaProgramPlayerPool.Display display) {
		mPlayer = player;
		mInfo = info;
		mDisplay = display;
	}
	/**
	 * Only the player, info and display are copied; timers, times and offsets start fresh.
	 */
	MediaPlayInfo(MediaPlayInfo other) {
		mPlayer = other.mPlayer;
		mInfo = other.mInfo;
		mDisplay = other.mDisplay;
	}
	@Override
	public void dump(Dumpper dumpper) {
		dumpper.dump("mPlayer", mPlayer);
		dumpper.dump("mInfo", mInfo);
		dumpper.dump("mDisplay", mDisplay);
		dumpper.dump("mSwitchPending", mSwitchPending);
		dumpper.dump("mTimers", mTimers);
		dumpper.dump("mLastTime", mLastTime);
		dumpper.dump("mSeeking", mSeeking);
		dumpper.dump("mJointInfo", mJointInfo);
		dumpper.dump("mJoinOffset", mJoinOffset);
		dumpper.dump("mStartTimeClock", mStartTimeClock);
	}
	
	void onEvent(int event, int extra) {
		// Forwarded to the player only when PlayInfo.onEvent returns true.
		if (mInfo.onEvent(event, extra))
			mPlayer.onEvent(mInfo, event, extra);
	}
	
	void onError(String errorCode, int errorExtra) {
		mInfo.onError(errorCode, errorExtra);
		mPlayer.onError(mInfo, errorCode, errorExtra);
	}
	
	public void onError(String errorCode, Exception exception) {
		mInfo.onError(errorCode, exception);
		onError();
	}
	
	void onError() {
		// The error is re-read from the info's properties after it was recorded there.
		mPlayer.onError(mInfo, mInfo.getProp(PlayInfo.PROP_ERROR), mInfo.getProp(PlayInfo.PROP_ERROR_EXTRA));
	}
	
	boolean onInfoUpdated(PropKey<?> prop) {
		return mPlayer.onInfoUpdated(mInfo, prop);
	}
	
	void onStateChangeTo(ProgramState state) {
		mPlayer.onStateChangeTo(mInfo, state);
	}

	<E> void setProp(PropKey<E> prop, E value) {
		mInfo.setProp(prop, value);
	}
	
	<E> E getProp(PropKey<E> prop) {
		return mInfo.getProp(prop);
	}

	<E> E getProp(PropKey<E> prop, E defaultValue) {
		E result = mInfo.getProp(prop);
		return result != null ? result : defaultValue;
	}
	
	boolean invokeTime(int event, int time, Timer timer) {
		// For example, flags STICK_SEEK (2) with SEEK_OVER (2) fire, but with BACK_OVER (4) they
		// do not.
		if ((timer.mFlags & event) == event) {
			if (timer.mListener == null)
				onEvent(20, timer.mPosition + mJoinOffset);
			else
				timer.mListener.onTimer(event, time, timer.mPosition);
			// Returning true tells the caller to remove a one-shot timer.
			if ((timer.mFlags & TIME_FLAG_ONE_SHOT) != 0)
				return true;
		}
		
		return false;
	}
	
	/**
	 * 时间变化事件触发
	 * @param event 事件种类, TIME_EVENT_*
	 * @param time 绝对播放时间
	 * @return 下一时间点, 若不存在返回-1
	 */
	int onTime(int event, int time) {
		// A seek start while already seeking is ignored. The first one flushes timers up to the
		// current time as normal playback.
		if (event == TIME_EVENT_SEEK_START) {
			if (mSeeking)
				return -1;
			mSeeking = true;
			event = TIME_EVENT_PLAY_OVER;
		}
		if (event == TIME_EVENT_SEEK_OVER) {
			mSeeking = false;
			// A seek that lands behind the last time is handled as a backward move.
			if (time < mLastTime)
				event = TIME_EVENT_BACK_OVER;
		}
		
		int relativeTime = time - mJoinOffset;
		int lastTime = mLastTime;
		int jointOffset = mJoinOffset;
		mLastTime = relativeTime;
		if (event == TIME_EVENT_PLAY_OVER) {
			// Timers are in ascending order. For example, with offset 1000, last 2000 and time
			// 5000 (relative 4000), a timer at 1500 is skipped, one at 3000 fires, and one at 4500
			// stops the scan and returns 5500.
			for (mIter = 0; mIter < mTimers.size(); mIter++) {
				Timer timer = mTimers.get(mIter);
				if (timer.mPosition <= lastTime)
					continue;
				if (timer.mPosition > relativeTime)
					return timer.mPosition + jointOffset;
				if (invokeTime(event, relativeTime, timer)) {
					// Decrementing keeps the next timer from being skipped after removal.
					mTimers.remove(mIter--);
				}
			}
		} else if (event == TIME_EVENT_SEEK_OVER) {
			// Like normal playback, except a timer exactly at the landing point is returned as
			// next instead of fired, and only STICK_SEEK timers fire.
			for (mIter = 0; mIter < mTimers.size(); mIter++) {
				Timer timer = mTimers.get(mIter);
				if (timer.mPosition <= lastTime)
					continue;
				if (timer.mPosition >= relativeTime)
					return timer.mPosition + jointOffset;
				if (invokeTime(event, relativeTime, timer)) {
					mTimers.remove(mIter--);
				}
			}
		} else if (event == TIME_EVENT_BACK_OVER) {
			int next = -1;
			// Scans downward until timers fall below the new time, firing REVERT timers between
			// the new and last times. Because the scan descends, next ends as the nearest
			// remaining timer ahead. For example, with last 8000, relative 3000 and timers at
			// 2000, 4000 and 9000, the result is 4000 plus the offset if the 4000 timer is kept.
			for (int i = mTimers.size() - 1; i >= 0; i--) {
				Timer timer = mTimers.get(i);
				if (timer.mPosition < relativeTime)
					break;
				if (timer.mPosition < lastTime && invokeTime(event, relativeTime, timer)) {
					mTimers.remove(i);
					continue;
				}
				if (timer.mPosition > relativeTime)
					next = timer.mPosition + jointOffset;
			}
			return next;
		}

		// Reached when no timer lies ahead.
		return -1;
	}
	
	void addTimer(int time, int flags, OnTimerListener listener) {
		Timer timer = new Timer();
		timer.mPosition = time;
		timer.mFlags = flags;
		timer.mListener = listener;
		// A new timer goes after any with an equal position. If it lands at or before the cursor,
		// the cursor advances so the running scan neither revisits nor skips a timer.
		for (int i = 0; i < mTimers.size(); i++) {
			if (mTimers.get(i).mPosition > time) {
				mTimers.add(i, timer);
				if (i <= mIter)
					mIter++;
				return;
			}
		}
		mTimers.add(timer);
	}
	
	void addTimer(int time) {
		addTimer(time, 0, null);
	}
	
	void removeTimers(OnTimerListener listener) {
		Iterator<Timer> it = mTimers.iterator();
		int i = 0;
		while (it.hasNext()) {
			if (it.next().mListener == listener) {
				// Removing a timer at or before the cursor pulls the cursor back by one.
				if (i <= mIter)
					mIter--;
				it.remove();
			} else
				i++;
		}
	}

	public interface OnTimerListener {
		void onTimer(int type, int time, int position);
	}

	/**
	 * One scheduled point; its position is relative to mJoinOffset.
	 */
	static class Timer implements Dumpable {
		int mPosition;
		int mFlags;
		OnTimerListener mListener;
		@Override
		public void dump(Dumpper dumpper) {
			dumpper.dump("mPosition", mPosition);
			dumpper.dump("mFlags", mFlags);
			dumpper.dump("mListener", mListener);
		}
		@Override
		public String toString() {
			return mPosition + " " + mFlags;
		}
	}
}
