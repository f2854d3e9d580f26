package com.lanvezo.app.openudid;

import android.content.Context;

/**
 * Stand-in for the BesTV player SDK's OpenUdidManager (outside code): syncs the open device id into OpenUdidStore from the app's preferences.
 */
public class OpenUdidManager {
	public static void sync(Context context) {
		String id = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("openudid", "");
		if (id != null && id.length() > 0) {
			OpenUdidStore.value = id;
		}
	}
}
