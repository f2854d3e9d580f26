/*
 * Handles remote keys on the splash view. Back goes to the listener. OK or Enter on a clickable ad
 * first hands its click parameters to the listener. It then tries to start the target intent; if
 * that succeeds, it schedules click reports, counts the click, removes the view and ends the
 * splash. Returning true consumes the key, and only keys other than back, centre and Enter pass
 * through.
 */
package com.dalsaria.ad.type;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.entity.AdInfoEntity;
import com.dalsaria.ad.utils.IntentUtils;

import java.util.Timer;

class SplashKeyListener implements View.OnKeyListener {

	final SplashAd splashAd;

	SplashKeyListener(SplashAd splashAd) {
		this.splashAd = splashAd;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// swallow all keys during the first moments after the ad opened
		if (System.currentTimeMillis() - splashAd.openTime < 1500) {
			// openTime stays 0 until the first image loads, so this window applies only once the
			// ad has appeared.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Acting only on ACTION_UP makes one press fire once, while the matching down event is
			// still consumed.
			if(splashAd.mListener != null && KeyEvent.ACTION_UP == event.getAction()) {
				splashAd.mListener.onAdBackPressed();
			}
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
			if(splashAd.mListener != null && !TextUtils.isEmpty(splashAd.adId) && KeyEvent.ACTION_UP == event.getAction()) {
				AdInfoEntity entity = AdCacheManager.getInstance(splashAd.mContext).getAdById(splashAd.adId);
				if (entity != null) {
					if (entity.getClickable() == 1) {
						if (!TextUtils.isEmpty(entity.getClickparams())) {
							splashAd.mListener.onAdOkPressed(entity.getClickparams());
						}
						// startIntent is called even when clickparams is empty; only its success
						// triggers tracking, counting and closing.
						if (IntentUtils.startIntent(splashAd.mContext, entity.getClickparams())) {
							if (entity.getIsopenadmaster() == 1) {
								Timer admasterTimer = new Timer();
								admasterTimer.schedule(
										new AdmasterClickTask(this, entity), 1000);
							}

							if (entity.getIsopenmiaozheng() == 1) {
								Timer timer = new Timer();
								timer.schedule(
										new MiaozhengClickTask(this, entity)
										, 3000);
							}

							entity.setClicktimes(entity.getClicktimes() + 1);
							AdCacheManager.getInstance(splashAd.mContext).saveAd(entity);
							splashAd.mRootView.removeView(splashAd.mSplashView);
							// Sending 0 reuses the handler's end-of-countdown path to notify the
							// listener, report exposure and count the show.
							splashAd.mHandler.sendEmptyMessage(0);
						}
					}
				}
			}
		} else {
			return false;
		}
		return true;
	
	}

}
