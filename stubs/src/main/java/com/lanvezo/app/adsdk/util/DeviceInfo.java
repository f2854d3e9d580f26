package com.lanvezo.app.adsdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the BesTV ad SDK's DeviceInfo (outside code): the device facts sent with ad requests: MAC address and the web user agent.
 */
public class DeviceInfo {
	private static String userAgent = "";
	private static String macAddress = "";

	public static void initDeviceInfo(Context context) {
		macAddress = getMacAddress(context);
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getFallbackMac(Context context) {
		return context.getSharedPreferences("bsdk_constants", Context.MODE_PRIVATE).getString("mac", "");
	}

	public static String getUserAgent() {
		return userAgent;
	}

	public static void setUserAgent(String ua) {
		userAgent = ua == null ? "" : ua;
	}
}
