package com.lanvezo.app.adsdk.core;

/**
 * Stand-in for the BesTV ad SDK's AdLogger (outside code): the ad log (printed in debug mode).
 */
public class AdLogger {
	public static void log(String tag, String message) {
		if (AdConfig.debugMode) {
			System.out.println(tag + ": " + message);
		}
	}
}
