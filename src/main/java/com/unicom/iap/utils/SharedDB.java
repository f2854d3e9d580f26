package com.unicom.iap.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储 (its own SharedPreferences file): open an editor, read or put values, commit,
 * close.
 */
public class SharedDB {
	private static SharedDB instance;
	private final SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private SharedDB(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("unicom_iap", Context.MODE_PRIVATE);
	}

	public static synchronized SharedDB getInstance(Context context) {
		if (instance == null) {
			instance = new SharedDB(context);
		}
		return instance;
	}

	public void OpenEditor() {
		editor = preferences.edit();
	}

	public void closeEditor() {
		editor = null;
	}

	public void commitEditor() {
		editor.commit();
	}

	public boolean getValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public String getValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putValue(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void putValue(String key, String value) {
		editor.putString(key, value);
	}

	public void remove(String key) {
		editor.remove(key);
	}
}
