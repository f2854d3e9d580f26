package com.tv.wellavex.util;

import android.content.Context;

public class uiUtil {
	/** dp to pixels for the display of the given context, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
