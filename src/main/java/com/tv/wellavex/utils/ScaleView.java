package com.tv.wellavex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tv.wellavex.TV_application;

/**
 * Scales the search centre's sizes, given for a 1920x1080 design, to the display. init takes the
 * display of a context; before it, the application's display is used.
 */
public class ScaleView {
	private static DisplayMetrics metrics;

	public static void init(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	private static DisplayMetrics metrics() {
		if (metrics == null) {
			init(TV_application.getInstance());
		}
		return metrics;
	}

	public static int resetWidth(int width) {
		return width * metrics().widthPixels / 1920;
	}

	public static int resetHeight(int height) {
		return height * metrics().heightPixels / 1080;
	}
}
