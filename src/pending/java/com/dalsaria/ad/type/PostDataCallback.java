/*
 * Updates the ad cache from the server's answer to one ad's report: a failure either saves the
 * entity back or empties the cache, and a parsed success either keeps the ad with zeroed counts or
 * deletes it.
 */
package com.dalsaria.ad.type;

import android.text.TextUtils;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.ImageLoader;
import com.dalsaria.ad.callback.AdResponseCallback;
import com.dalsaria.ad.entity.AdInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the show and click report for one cached ad.
 */
class PostDataCallback extends AdResponseCallback {
	
	private final AdInfoEntity entity;
	final SplashAd splashAd;
	
	PostDataCallback(SplashAd splashAd, AdInfoEntity entity) {
		this.splashAd = splashAd;
		this.entity = entity;
	}

	@Override
	public void onFail(int code, String msg) {
		// Code 2 with any other message changes nothing, while every other failure code saves the
		// entity back with its show and click counts.
		if(code == 2) {
			if(!TextUtils.isEmpty(msg) && "appkey not exist".equals(msg)) {
				AdCacheManager.getInstance(splashAd.mContext).clearAds();
			}
		} else {
			AdCacheManager.getInstance(splashAd.mContext).saveAd(entity);
		}
		new StringBuilder("postDatatoNet failcode:").append(code)
			.append(",msg:").append(msg);
	}

	@Override
	public void onSuccess(String url, String msg) {
		try {
			// A reply that is not a JSON object throws here and is only printed, leaving the cache
			// unchanged.
			JSONObject json = new JSONObject(msg);
			String aviable = json.optString("msg");
			// "available" keeps the ad and resets its reported counts to 0. Any other msg deletes
			// the ad.
			if (!TextUtils.isEmpty(aviable) && aviable.equals("available")) {
				entity.setShowTimes(0);
				entity.setClicktimes(0);
				AdCacheManager.getInstance(splashAd.mContext).saveAd(entity);
			} else {
				AdCacheManager.getInstance(splashAd.mContext).deleteAd(entity);
				ImageLoader.getInstance(splashAd.mContext).preloadImages(entity.getAdImageUrl());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
