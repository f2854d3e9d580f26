package com.lanvezo.app.adsdk.core;

/**
 * Stand-in for the BesTV ad SDK's AdConfig (outside code): the ad settings: slot switches (1 = on), user group and id, the app's ad id and key (none ship).
 */
public class AdConfig {
	public static final String version = "2.0.6";
	public static String appId = "";
	public static String appKey = "";
	public static int bootPageAdSwitch = 1;
	public static int preVideoAdSwitch = 1;
	public static int pauseAdSwitch = 1;
	public static boolean callbackOnMainThread = true;
	public static boolean debugMode = false;
	public static String userGroup = "";
	public static String userId = "";
}
