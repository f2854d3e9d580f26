package com.lanvezo.app.adsdk.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the BesTV ad SDK's SdkCore (outside code): the ad service's session. The ad service is not rebuilt: its init always fails (no token), so every ad request answers no ad.
 */
public class SdkCore {
	private static final SdkCore INSTANCE = new SdkCore();
	private String channel = "";
	private String appId = "";
	private String appKey = "";

	public static SdkCore getInstance() {
		return INSTANCE;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public boolean isInited() {
		return false;
	}

	/** Answers failed, later on the main thread, as an init that can't reach its server does. */
	public void init(Context context, String appId, String appKey, final InitListener listener) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFailed();
			}
		});
	}

	public String getToken() {
		return "";
	}

	public void trackEvent(String name, HashMap<String, String> params) {
	}

	public String getDeviceMac(Context context) {
		return "";
	}
}
