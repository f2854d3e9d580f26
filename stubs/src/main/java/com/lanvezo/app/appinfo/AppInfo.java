package com.lanvezo.app.appinfo;

/**
 * Stand-in for the BesTV player SDK's AppInfo (outside code): the app's ids for the ad and log services; this build has none, and its channel is the app's.
 */
public class AppInfo {
	public static String getAdAppId() {
		return "";
	}

	public static String getAdUserId() {
		return "";
	}

	public static String getChannel() {
		return "wellavex";
	}

	public static String getTsLogChannel() {
		return getChannel();
	}
}
