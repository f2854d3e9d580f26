/*
 * Holds a shared shop URL and hands callers the app's private "config" SharedPreferences file.
 */
package com.tv.wellavex.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

	public static String shopUrl = "http://shop.letv.com/";

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
}
