/*
 * Runs a timed script of player operations each time the program reaches PREPARED. The constructor
 * registers as a listener and parses the shared Config operation string into parallel interval and
 * operation arrays. next posts the current step on the main-thread handler after its delay. run
 * performs the step, advances mCount and schedules the next one until the script ends. ERROR,
 * STOPPED and event 101 handle recovery and cancellation.
 */
package com.ixraren.wallpaperplayer.test;

import android.os.Handler;
import android.os.Looper;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.PlayListener;
import com.ixraren.player.core.PlayStatus;

import java.util.Random;

/* package */ class TestExecutor extends PlayListener implements Dumpable, Runnable {
	
	/**
	 * All instances share this, and it is read only in the constructor, so changes reach only
	 * executors created later.
	 */
	static Config sConfig = new Config();
	
	private Handler mHander = new Handler(Looper.getMainLooper());
	private BasePlayer mPlayer;
	private int[] mIntervals;
	private char[] mOperations;
	private boolean mRandTime;
	private boolean mErrorStop;
	private int mDuration;
	private int mCount;
	private int mElapse;
	private Random mRand;
	
	TestExecutor(BasePlayer player) {
		mPlayer = player;
		mPlayer.addPlayListener(this, BasePlayer.FLAG_FIRST_PROVIDER);

		// 初始化配置
		String ops = sConfig.getProp(Config.PROP_OPERATION);
		if (ops == null) {
			// With no script mOperations stays null, but next never posts because the interval
			// array is empty.
			mIntervals = new int[0];
		} else {
			// Each |-separated step is a number of seconds followed by an operation letter, so
			// 5p|10t gives intervals [5, 10] and operations [p, t]. A lone letter waits 3 seconds,
			// and an empty step waits 5 and does nothing.
			String[] a1 = ops.split("\\|");
			mIntervals = new int[a1.length];
			mOperations = new char[a1.length];
			for (int i = 0; i < a1.length; i++) {
				String s1 = a1[i];
				if (s1.length() <= 0) {
					mIntervals[i] = 5;
					mOperations[i] = 0;
				} else
				if (s1.length() == 1) {
					mIntervals[i] = 3;
					mOperations[i] = s1.charAt(0);
				} else {
					mIntervals[i] = Integer.parseInt(s1.substring(0, s1.length() - 1));
					mOperations[i] = s1.charAt(s1.length() - 1);
				}
			}
		}

		mRandTime = sConfig.getProp(Config.PROP_RANDOM_TIME, mRandTime);
		mErrorStop = sConfig.getProp(Config.PROP_ERROR_STOP, mErrorStop);
		mRand = new Random();
	}

	@Override
	public void onProgramStateChanged(PlayStatus.ProgramState state) {
		switch (state) {
		case PREPARED:
			mDuration = mPlayer.getDuration();
			mCount = 0;
			next();
			break;
		case ERROR:
			if (!mErrorStop) {
				// Unless error-stop is set, tries seekTo(-5, 0) and removes the program if that
				// returns false.
				if (!mPlayer.seekTo(-5, 0)) {
					mPlayer.remove();
				}
			}
			break;
		case STOPPED:
			mHander.removeCallbacks(this);
			break;
		}
	}

	@Override
	public void onEvent(int event, int arg) {
		if (event == 101) {
			if(!mErrorStop) {
				if (!mPlayer.seekTo(-5, 0)) {
					mPlayer.seekTo(-1, -1);
				}
			}
		}
	}

	@Override
	public void run() {
		
		// A step that fires after the program stopped being prepared is dropped without
		// rescheduling.
		if (getProgramStatus() != null && getProgramStatus().isPrepared()) {
		
			switch (mOperations[mCount]) {
			case 't':
				if (!mPlayer.seekTo(-5, 0)) {
					mPlayer.seekTo(-1, -1);
				}
				break;
			case 's':
				// Seeks to a random position in [0, duration), using the duration captured at
				// PREPARED.
				mPlayer.seekTo(-1, mRand.nextInt(mDuration));
				break;
			case 'p':
				mPlayer.toggle();
				break;
			}
			
			mCount++;
			next();
		}
	}
	
	private void next() {
		// Cancels any pending post, so at most one step is queued.
		mHander.removeCallbacks(this);
		if (mCount < mIntervals.length) {
			mElapse = mIntervals[mCount] * 1000;
			// With random time the delay is uniform in [0, interval), e.g. 0 to 9999 ms for a
			// 10-second step.
			if (mRandTime) mElapse = mRand.nextInt(mElapse);
			mHander.postDelayed(this, mElapse);
		}
	}

	@Override
	public void dump(Dumpper dumpper) {
		dumpper.dump("sConfig", sConfig);
		dumpper.dump("mIntervals", mIntervals);
		dumpper.dump("mOperations", mOperations);
		dumpper.dump("mRandTime", mRandTime);
		dumpper.dump("mErrorStop", mErrorStop);
		dumpper.dump("mDuration", mDuration);
		dumpper.dump("mCount", mCount);
		dumpper.dump("mElapse", mElapse);
	}
	

	static class Config extends PropertySet {
		
		public static final PropConfigurableKey<String> PROP_OPERATION = 
			new PropConfigurableKey<String>("操作", new String[] {
				null,
				"5t",
				"60t",
				"5p|5p|5s|10t",
				"5p|5s|5p|10t",
				"30s|30s|30s|30s|10t",
				"10s|1s|1s|1s|10t",
			});
		
		public static final PropConfigurableKey<Boolean> PROP_RANDOM_TIME =
			new PropConfigurableKey<Boolean>("随机时间");
		
		public static final PropConfigurableKey<Boolean> PROP_ERROR_STOP =
			new PropConfigurableKey<Boolean>("停在错误状态");
	}
}
