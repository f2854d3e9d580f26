/*
 * Process-wide accessor for two flags in the "config" preferences: a test switch and a duty
 * string, reread on every call.
 */
package com.tv.wellavex.config;

import android.content.Context;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.AppConfig;

public class SettingsStore {
	private Context context;
	/**
	 * Created eagerly at class initialization from whatever TV_application.getInstance() returns
	 * then.
	 */
	private static SettingsStore instance = new SettingsStore(TV_application.getInstance());
	
	private SettingsStore(Context context) {
		this.context = context;
	}
	
	public static SettingsStore getInstance() {
		return instance;
	}
	
	public boolean isTest() {
		return AppConfig.getPrefs(context).getBoolean("test", false);
	}

	public String getDuty() {
		return AppConfig.getPrefs(context).getString("duty", "");
	}

	public void setDuty(String duty) {
		// commit() writes synchronously, so this call blocks its thread until the write completes.
		AppConfig.getPrefs(context).edit().putString("duty", duty).commit();
	}
}
