package com.lanvezo.app.util;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BesTV player SDK's AdTracking (outside code): sends the tracking addresses of an ad (one GET each, off the main thread).
 */
public class AdTracking {
	public static void report(Context context, List<String> urls) {
		final List<String> copy = new ArrayList<>(urls);
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String url : copy) {
					try {
						HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
						connection.setConnectTimeout(5000);
						connection.getResponseCode();
						connection.disconnect();
					} catch (Exception e) {
					}
				}
			}
		}).start();
	}
}
