/*
 * Handles the splash-ad list reply. Each ad in the "ads" array is merged into the cached entry
 * with the same adid, or into a new entity. Its image URL array is joined into one comma-separated
 * string, then the ad is saved and its images preloaded. A failure reply goes to the listener;
 * error code 2 with the message "appkey not exist" first clears every cached ad.
 */
package com.dalsaria.ad.type;

import android.text.TextUtils;

import com.dalsaria.ad.AdCacheManager;
import com.dalsaria.ad.ImageLoader;
import com.dalsaria.ad.callback.AdResponseCallback;
import com.dalsaria.ad.entity.AdInfoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashAdCallback extends AdResponseCallback {

	final SplashAd splashAd;

	SplashAdCallback(SplashAd splashAd) {
		this.splashAd = splashAd;
	}

	@Override
	public void onFail(int code, String msg) {
		if(code == 2) {
			if(!TextUtils.isEmpty(msg) && "appkey not exist".equals(msg)) {
				AdCacheManager.getInstance(splashAd.mContext).clearAds();
			}
		}
		new StringBuilder("onfail: code:").append(code)
		.append(",msg:").append(msg);
		if(splashAd.mListener != null) {
			splashAd.mListener.onAdError(code, msg);
		}
	}

	@Override
	public void onSuccess(String url, String msg) {
		try {
			// A reply without an "ads" array ends the loop at once and leaves the cache untouched.
			JSONArray jsons = new JSONObject(msg).optJSONArray("ads");
			for (int i = 0; jsons != null && i < jsons.length(); i++) {
				JSONObject json = (JSONObject) jsons.get(i);
				String adId = json.optString("adid");
				AdInfoEntity ad = AdCacheManager.getInstance(splashAd.mContext).getAdById(adId);
				// Reusing the cached entity keeps its show and click counts, which this loop never
				// sets.
				if (ad == null) {
					ad = new AdInfoEntity();
				}
				ad.setAdId(adId);
				JSONArray imageUrls = json.optJSONArray("adimageurl");
				StringBuffer buffer = new StringBuffer();
				if (imageUrls != null && imageUrls.length() > 0) {
					for (int n = 0; n < imageUrls.length(); n++) {
						// Joined without a trailing comma, so [a, b] becomes "a,b". SplashAd and
						// SplashHandler split it back on commas, so a URL must not contain one.
						buffer.append((String) imageUrls.get(n));
						if (n + 1 != imageUrls.length()) {
							buffer.append(",");
						}
					}
				}
				ad.setAdImageUrl(buffer.toString());
				ad.setSeconds(json.optInt("seconds"));
				ad.setAdmasterurl(json.optString("admasterurl"));
				// The type is always stored as 2, whatever the reply says.
				ad.setType(2);
				// "isshowad" decides whether SplashAd shows the close control; when it is missing
				// it defaults to 0, meaning hidden.
				ad.setIsCloseAdTag(json.optInt("isshowad", 0));
				ad.setMd5(json.optString("md5"));
				ad.setOpendate(json.optLong("opendate"));
				ad.setClosedate(json.optLong("closedate"));
				// Records when this copy was cached.
				ad.setCtime(System.currentTimeMillis());
				
				ad.setAdmasterclickurl(json.optString("admasterclickurl"));
				ad.setClickable(json.optInt("clickable"));
				ad.setIsopenadmaster(json.optInt("isopenadmaster"));
				ad.setClickparams(json.optString("clickparams"));
				ad.setMiaozhengurl(json.optString("miaozhengurl"));
				ad.setMiaozhengclickurl(json.optString("miaozhengclickurl"));
				ad.setIsopenmiaozheng(json.optInt("isopenmiaozheng"));
				
				AdCacheManager.getInstance(splashAd.mContext).saveAd(ad);
				ImageLoader.getInstance(splashAd.mContext).preloadAd(splashAd.mContext, ad.getAdId());
			}
		} catch (JSONException e) {
			// A JSON error aborts the remaining ads; ads saved earlier in the loop stay cached,
			// and the listener gets code 10003.
			if(splashAd.mListener != null) {
				splashAd.mListener.onAdError(10003, e.getMessage());
			}
			e.printStackTrace();
		}
	}
	
}
