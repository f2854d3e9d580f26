/*
 * Runs the splash countdown, one message per second, and then opens NewMainActivity. The
 * prefetched data is attached only when all four splash results have arrived.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;

class SplashCountdownHandler extends Handler {

	/**
	 * The reference is weak, so a queued message does not keep the splash screen alive. Once the
	 * screen is collected, messages do nothing.
	 */
	private WeakReference<SplashActivity> activityRef;

	public SplashCountdownHandler(SplashActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		SplashActivity activity = activityRef.get();
		Message message = Message.obtain();
		if (activity != null)
			switch (msg.what) {
				case 666:
					// Drops any other pending countdown message first, so a duplicate start still
					// leaves one chain.
					removeMessages(666);
					int countdown = msg.arg1;
					activity.countdownText.setText(String.valueOf(countdown));
					// Starting from arg1 3 shows 3, 2, 1 and 0 one second apart, and launches on
					// the 0 message.
					if (countdown > 0) {
						message.what = 666;
						message.arg1 = countdown - 1;
						sendMessageDelayed(message, 1000);
					} else {
						Intent intent = new Intent(activity, NewMainActivity.class);
						// If any of the four fields is null, the main screen starts with no
						// extras.
						if (activity.homeEntities != null
								& activity.videoEntities != null
								& activity.liveData != null
								& activity.rankData != null) {
							Bundle extras = new Bundle();
							extras.putSerializable("home_data", (Serializable) activity.homeEntities);
							extras.putSerializable("video_data", (Serializable) activity.videoEntities);
							extras.putSerializable("live_data", activity.liveData);
							extras.putSerializable("rank_data", activity.rankData);
							intent.putExtras(extras);
						}
						activity.startActivity(intent);
						activity.finish();
					}
					break;
			}
	}

}
