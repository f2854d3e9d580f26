package com.lanvezo.app.adsdk.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BesTV ad SDK's AdTrackUrls (outside code): the request parameters common to every ad request, and the tracking addresses of a response by event type (click, show, close).
 */
public class AdTrackUrls {
	public static String buildCommonParams(Context context) {
		return "pkg=" + context.getPackageName() + "&model=" + android.net.Uri.encode(android.os.Build.MODEL);
	}

	public static List<String> getClickUrls(AdResponse response) {
		return urlsOf(response, "click");
	}

	public static List<String> getShowUrls(AdResponse response) {
		return urlsOf(response, "show");
	}

	public static List<String> getCloseUrls(AdResponse response, boolean byUser) {
		return urlsOf(response, byUser ? "close_user" : "close");
	}

	private static List<String> urlsOf(AdResponse response, String type) {
		List<String> urls = new ArrayList<>();
		if (response.getTrackingEvents() != null) {
			for (TrackingEvent event : response.getTrackingEvents()) {
				if (type.equals(event.getEventType()) && event.getUrls() != null) {
					urls.addAll(event.getUrls());
				}
			}
		}
		return urls;
	}
}
