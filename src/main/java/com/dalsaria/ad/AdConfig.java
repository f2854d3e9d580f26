/*
 * Process-wide static holder for the app key and secret, which AdSystem.init stores and
 * AdHttpManager reads when it builds request parameters, plus the VERSION string sent as the
 * version parameter.
 */
package com.dalsaria.ad;

public final class AdConfig {

	/**
	 * Reads return null until AdSystem.init has run.
	 */
	private static String appKey;
	private static String appSecret;
	
	private static boolean debugEnabled = true;
	private static int errorCodeBase = 10000;
	private static int errorCodeNetwork = 10001;
	private static int errorCodeServer = 10002;
	private static int errorCodeMissing = 10003;
	private static String appKeyMissingMessage = "appkey not exist";
	private static String databaseName = "dangbeiad.db";

	private static int maxRetry = 3;
	public static String VERSION = "2";
	public static String getAppKey() {
		return appKey;
	}
	public static void setAppKey(String appKey) {
		AdConfig.appKey = appKey;
	}
	public static String getAppSecret() {
		return appSecret;
	}
	public static void setAppSecret(String appSecret) {
		AdConfig.appSecret = appSecret;
	}
	
	
}
