/*
 * Shows a full-screen splash ad over an activity's content view. open adds a SplashAdView,
 * attaches key handling and refreshes the ad cache from the network for later opens. It then shows
 * the cached splash ad, if there is one. Images are loaded one URL at a time through
 * SplashImageCallback, and SplashHandler drives the countdown, image switching and removal. The
 * callback, handler and key listener read and change shared package-visible state: adId, picIndex,
 * perShowTime and isShowing.
 */
package com.dalsaria.ad.type;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.AdNetworkManager;
import com.dalsaria.ad.ImageLoader;
import com.dalsaria.ad.core.JsonUtils;
import com.dalsaria.ad.entity.AdInfoEntity;
import com.dalsaria.ad.listener.AdListener;
import com.dalsaria.ad.listener.AdVisibleListener;
import com.dalsaria.ad.url.AdUrls;
import com.dalsaria.ad.view.SplashAdView;

import java.util.HashMap;
import java.util.Map;

public class SplashAd extends BaseAd implements AdVisibleListener{
	
	Activity mContext;
	ViewGroup mRootView;
	SplashAdView mSplashView;
	
	AdListener mListener;
	
	String adId;
	
	long openTime;

	/**
	 * Countdown length in seconds; open replaces it with the cached ad's seconds.
	 */
	public int showTime = 6;
	public int picNum;
	public int perShowTime;
	
	/**
	 * Index of the next image URL to load. It is only ever incremented, so a second open on the
	 * same object continues from where the first stopped.
	 */
	public int picIndex = 0; 
	/**
	 * Message code that tells SplashHandler to remove the view when there is no ad or its image
	 * failed.
	 */
	public static final int NO_ADD_MESSAGE = -1; 
		
	public SplashAd(Activity mContext) {
		super(mContext);
		this.mContext = mContext;
		this.mRootView = (ViewGroup) this.mContext.findViewById(android.R.id.content);
	}
	
	private SplashAd() {
	}

	@Override
	public void open() {
		this.open(true);
	}
	
	@Override
	public void postDatatoNet() {
		// Precondition: adId must name an ad that is still cached. The show and click counts sent
		// are the ones saved there.
		AdInfoEntity entity = AdCacheManager.getInstance(mContext).getAdById(adId);
		Map<String, String> params = new HashMap<String, String>();
		AdNetworkManager.getInstance(mContext).addBaseParams(params);
		params.put("adid", entity.getAdId());
		params.put("showtimes", entity.getShowTimes()+"");
		params.put("clicktimes", entity.getClicktimes()+"");
		params.put("adtype", entity.getType()+"");
		AdNetworkManager.getInstance(mContext).request(AdUrls.POST_AD_URL, JsonUtils.toJson(params), new PostDataCallback(this, entity));
	}
	
	@Override
	public void open(boolean isAutoRemove) {
		this.isAutoRemove = isAutoRemove;
		mSplashView = new SplashAdView(mContext);
		mSplashView.setVisibleListener(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
				);
		mSplashView.setLayoutParams(lp);
		mRootView.addView(mSplashView);
		// Blocking descendant focus keeps key events on the splash view itself, where
		// SplashKeyListener is attached.
		mSplashView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);  
		
		mSplashView.setOnKeyListener(new SplashKeyListener(this));
		AdInfoEntity entity = AdCacheManager.getInstance(mContext).getSplashAd();
		// The request runs before the cached ad is shown. A successful reply updates the cache and
		// preloads images without changing this display.
		getJsonFromNet();
		if(entity != null) {
			mSplashView.setCloseVisible(entity.getIsCloseAdTag() == 1);
			adId = entity.getAdId();
			showTime = entity.getSeconds();
			picNum = entity.getAdImageUrl().split(",").length;
			// Milliseconds per image: 6 seconds over 3 URLs gives 6000 / 3 = 2000 ms. An empty URL
			// string still splits into one element, so picNum is at least 1.
			perShowTime = showTime * 1000 / picNum;
			new StringBuilder("picNum:").append(picNum).append(",perShowTime:").append(perShowTime);
			// Loads the first image and advances picIndex to 1; the countdown starts only once
			// this image loads.
			loadImage(entity, entity.getAdImageUrl().split(",")[picIndex++]);
		} else {
			// Without a cached ad the handler removes the view, and the listener is told that
			// nothing opened.
			mHandler.sendEmptyMessage(NO_ADD_MESSAGE);
			if(mListener != null) {
				mListener.onAdOpened(false);
			}
		}
	}

	/**
	 * Besides reporting the flag, this pulls key focus back to the splash view.
	 */
	public boolean isShowing() {
		if(mSplashView != null) {
			mSplashView.setFocusable(true);
			mSplashView.requestFocus();
		}
		return isShowing;
	}
	
	@Override
	public void getJsonFromNet() {
		Map<String, String> params = new HashMap<String, String>();
		AdNetworkManager.getInstance(mContext).addBaseParams(params);
		params.put("adtype", "1");

		AdNetworkManager.getInstance(mContext).request(
				AdUrls.SPLASH_AD_URL, JsonUtils.toJson(params), new SplashAdCallback(this));
	}

	
	public void setmListener(AdListener mListener) {
		this.mListener = mListener;
	}
	
	@Override
	public void onVisibleListener(View v, int visibility) {
		if(mSplashView != null) {
			mSplashView.setFocusable(true);
			mSplashView.requestFocus();
		}
	}
	
	final void loadImage(AdInfoEntity entity, String url) {
		ImageLoader.getInstance(mContext).loadImage(mSplashView.imageView, url, new SplashImageCallback(this, entity));
	}
	
	Handler mHandler = new SplashHandler(this);
}
