/*
 * Runnable that BaseAd posts. It gathers the base request parameters plus the SDK level, MAC
 * address, CPU, memory and storage details, serialises them to JSON and sends them to the
 * device-info endpoint. DeviceInfoCallback handles the reply.
 */
package com.dalsaria.ad.type;

import android.content.Context;
import android.os.Build;

import com.dalsaria.ad.AdNetworkManager;
import com.dalsaria.ad.core.JsonUtils;
import com.dalsaria.ad.url.AdUrls;
import com.dalsaria.ad.utils.DeviceInfoUtils;
import com.dalsaria.ad.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

class DeviceInfoPoster implements Runnable {

	private final Context context;
	final BaseAd baseAd;

	DeviceInfoPoster(BaseAd baseAd, Context context) {
		this.baseAd = baseAd;
		this.context = context;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		AdNetworkManager.getInstance(context).addBaseParams(params);
		// The "model" key carries the Android SDK level, not a device model name.
		params.put("model", Build.VERSION.SDK_INT + "");
		params.put("mac", IntentUtils.getMacAddress(context));
		params.put("cpu", DeviceInfoUtils.getCpuInfo());
		// Memory comes from a static field read directly, while the other values come from method
		// calls.
		params.put("men", DeviceInfoUtils.memInfo);
		params.put("storage", DeviceInfoUtils.getStorageInfo(context));

		AdNetworkManager.getInstance(context).request(
				AdUrls.DEVICE_INFO_URL, JsonUtils.toJson(params), new DeviceInfoCallback(this, context));
	}

}
