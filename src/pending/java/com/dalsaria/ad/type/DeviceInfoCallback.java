/*
 * Handles the reply to the device-info upload. On success it marks the upload done in stored
 * settings, so BaseAd stops scheduling it.
 */
package com.dalsaria.ad.type;

import android.content.Context;

import com.dalsaria.ad.callback.AdResponseCallback;
import com.dalsaria.ad.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoCallback extends AdResponseCallback {
	
	private final Context context;
	final DeviceInfoPoster poster;

	DeviceInfoCallback(DeviceInfoPoster poster, Context context) {
		this.poster = poster;
		this.context = context;
	}
	
	@Override
	public void onFail(int code, String msg) {
		new StringBuilder("postDeviceInfo failcode:").append(code)
		.append(",msg:").append(msg);
	}

	@Override
	public void onSuccess(String url, String msg) {
		try {
			// The parse only gates the flag: a reply that is not valid JSON throws before the flag
			// is saved.
			JSONObject json = new JSONObject(msg);
				SpUtils.put(context, "deviceinfouploadtag", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
