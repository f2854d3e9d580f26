package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for the design screen (Config.width x Config.height) to the display:
 * scaleX by width, scaleY by height, scale by the smaller of the two. init reads the display.
 */
public class Axis {
	private static float sx = 1f;
	private static float sy = 1f;

	public static void init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		sx = dm.widthPixels / (float) Config.width;
		sy = dm.heightPixels / (float) Config.height;
	}

	public static int scaleX(int x) {
		return Math.round(x * sx);
	}

	public static int scaleY(int y) {
		return Math.round(y * sy);
	}

	public static int scale(int v) {
		return Math.round(v * Math.min(sx, sy));
	}
}
