/*
 * Drives the splash on the thread that created SplashAd, using msg.what as a code. The code is one
 * of four things: perShowTime switches to the next image, a positive second updates the label and
 * posts the next second, and 0 ends the splash. At 0 it notifies the listener, schedules exposure
 * reports, optionally removes the view, counts the show and uploads stats. NO_ADD_MESSAGE just
 * removes the view.
 */
package com.dalsaria.ad.type;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
class SplashHandler extends Handler {

	final SplashAd splashAd;

	SplashHandler(SplashAd splashAd) {
		this.splashAd = splashAd;
	}

	@Override
	public void handleMessage(Message msg) {
		if(splashAd.mSplashView != null) {
			splashAd.mSplashView.setFocusable(true);
			splashAd.mSplashView.requestFocus();
			int second = msg.what;
			AdInfoEntity entity = AdCacheManager.getInstance(splashAd.mContext).getAdById(splashAd.adId);
			// Image switching: with 6000 ms over 3 images, the message at 2000 ms loads index 1
			// and the one at 4000 ms loads index 2. At 6000 ms picIndex equals picNum, so nothing
			// more happens.
			if(second == splashAd.perShowTime && splashAd.picIndex != splashAd.picNum) {
				splashAd.loadImage(entity, entity.getAdImageUrl().split(",")[splashAd.picIndex++]);
				splashAd.mHandler.sendEmptyMessageDelayed(splashAd.perShowTime, splashAd.perShowTime);
			} else if(second == splashAd.perShowTime && splashAd.picIndex == splashAd.picNum) {
				// every picture has been shown; nothing left to switch
			} else if(splashAd.isShowing && second > 0){
				// Each tick shows the seconds left and posts one less a second later, so 6 counts
				// down to 0 in six seconds while isShowing stays true.
				splashAd.mSplashView.setText(second);
				splashAd.mHandler.sendEmptyMessageDelayed(--second, 1000);
			} else if(second == 0) {
				// Reaching 0 marks the ad as no longer showing. All remaining close work runs only
				// if a listener is set.
				splashAd.isShowing = false;
				if(splashAd.mListener != null) {
					splashAd.mListener.onAdCloseed();
					if (entity != null && entity.getIsopenadmaster() == 1) {
						// Exposure reports run on their own timers: AdMaster at once, miaozheng
						// two seconds later.
						scheduleOnce(new AdmasterExposeTask(this, entity), 0);
					}
					
					if (entity != null && entity.getIsopenmiaozheng() == 1) {
						scheduleOnce(new MiaozhengExposeTask(this, entity), 2000);
					}
					
					if(splashAd.isAutoRemove) {		
						splashAd.mRootView.removeView(splashAd.mSplashView);
						splashAd.mSplashView.clear();
						
					}
					
					if (entity != null) {
						// The show count is raised and saved before postDatatoNet, which reads it
						// back from the cache to upload it.
						entity.setShowTimes(entity.getShowTimes() + 1);
						AdCacheManager.getInstance(splashAd.mContext).saveAd(entity);
						splashAd.postDatatoNet();
					}
				}
			} else if(second == SplashAd.NO_ADD_MESSAGE) {		
				splashAd.mRootView.removeView(splashAd.mSplashView);
				splashAd.mSplashView.clear();
			}
		}

	}

	/**
	 * Runs a task once on a new Timer and cancels that timer afterwards, even if the task throws,
	 * so its thread ends.
	 */
	static void scheduleOnce(final TimerTask task, long delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delay);
	}
	
}
