/*
 * Reacts to a splash image load. The first success marks the ad as showing, records openTime and
 * starts both the seconds countdown and the first image-switch timer. Later successes, for the
 * next images, only refocus the view. A failure before anything is showing, with a listener set,
 * reports the error, deletes the cached ad and removes the view.
 */
package com.dalsaria.ad.type;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.callback.ImageCallback;
import com.dalsaria.ad.entity.AdInfoEntity;

class SplashImageCallback extends ImageCallback {

	private final AdInfoEntity entity;
	final SplashAd splashAd;

	SplashImageCallback(SplashAd splashAd, AdInfoEntity ad) {
		this.splashAd = splashAd;
		entity = ad;
	}

	@Override
	public void onFail(int code, String errMsg) {
		if(splashAd.mListener != null && !splashAd.isShowing) {
			splashAd.mListener.onAdError(code, errMsg);
			AdCacheManager.getInstance(splashAd.mContext).deleteAd(entity);
			splashAd.mHandler.sendEmptyMessage(SplashAd.NO_ADD_MESSAGE);
			splashAd.mListener.onAdOpened(false);
		}
	}

	@Override
	public void onImageSuccess(String url, ImageView view, Bitmap bitmap) {
		// The isShowing check stops later images, loaded by SplashHandler through this same
		// callback, from restarting the timers.
		if(!splashAd.isShowing) {
			splashAd.isShowing = true;
			splashAd.openTime = System.currentTimeMillis();
			splashAd.mHandler.sendEmptyMessage(splashAd.showTime);
			splashAd.mHandler.sendEmptyMessageDelayed(splashAd.perShowTime, splashAd.perShowTime);
			if(splashAd.mListener != null) {
				splashAd.mListener.onAdOpened(true);
			}
		}
		if(splashAd.mSplashView != null) {
			splashAd.mSplashView.setFocusable(true);
			splashAd.mSplashView.requestFocus();
		}
	}
	
}
