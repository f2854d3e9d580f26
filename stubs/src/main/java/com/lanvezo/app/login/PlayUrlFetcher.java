package com.lanvezo.app.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvezo.app.login.callback.LivePlaybackUrlCallback;
import com.lanvezo.app.login.callback.LiveUrlCallback;
import com.lanvezo.app.login.callback.LoginCallback;
import com.lanvezo.app.login.callback.PlayUrlCallback;
import com.lanvezo.app.login.callback.LogoutCallback;
import com.lanvezo.app.login.callback.VodUrlCallback;
import com.lanvezo.ott.sdk.beans.BesTVResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.lanvezo.ott.sdk.auth.AuthSdk;

/**
 * Stand-in for the BesTV player SDK's PlayUrlFetcher (outside code): BesTV's play-address service. Every address needs a BesTV sign-in first, and BesTV's auth (the built AuthSdk over unnamed.AuthManager, the project's refusing stand-in) refuses it, so each request ends in 20013 "Not Login" (a login in 20013 too); no key, no pass. Answers come on the main thread.
 */
public class PlayUrlFetcher {
	public static final int STATUS_NOT_LOGIN = 20013;
	private static final PlayUrlFetcher INSTANCE = new PlayUrlFetcher();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<String> events = new ArrayList<>();
	private Context context;

	public static PlayUrlFetcher getInstance() {
		return INSTANCE;
	}

	public boolean init(Context context) {
		this.context = context.getApplicationContext();
		// BesTV's auth SDK (built in com.lanvezo.ott.sdk.auth), without its daemon service
		AuthSdk.init(this.context, true);
		return true;
	}

	public void reportEvent(String name, HashMap<String, String> params) {
		synchronized (events) {
			events.add(name + " " + params);
		}
	}

	public String getDeviceId(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("bestv_device_info", Context.MODE_PRIVATE);
		String id = prefs.getString("device_id", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("device_id", id).apply();
		}
		return id;
	}

	public String getThirdPartyDeviceId(Context context) {
		return getDeviceId(context);
	}

	public Map<String, Long> getVipExpiryMap() {
		return new HashMap<>();
	}

	/** Signs in with BesTV's auth; null when it refuses. */
	private BesTVResult signIn() {
		BesTVResult result = AuthSdk.login(false, 30000);
		return result != null && result.retCode == 0 ? result : null;
	}

	public boolean loadVodUrl(final String videoId, String fileName, final long requestTime, final VodUrlCallback callback) {
		if (signIn() == null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(videoId, STATUS_NOT_LOGIN, "Not Login");
				}
			});
		}
		return true;
	}

	public boolean loadVodUrl(String videoId, String fileName, VodUrlCallback callback) {
		return loadVodUrl(videoId, fileName, 0L, callback);
	}

	public boolean loadLiveUrl(final String channelId, final LiveUrlCallback callback) {
		if (signIn() == null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(channelId, STATUS_NOT_LOGIN, "Not Login");
				}
			});
		}
		return true;
	}

	public boolean loadLivePlaybackUrl(final String channelId, final String programId, final String extra,
			final LivePlaybackUrlCallback callback) {
		if (signIn() == null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(channelId, programId, extra, STATUS_NOT_LOGIN, "Not Login");
				}
			});
		}
		return true;
	}

	public void fetch(final String channelCode, final PlayUrlCallback callback) {
		if (signIn() == null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(channelCode, STATUS_NOT_LOGIN, "Not Login");
				}
			});
		}
	}

	public void login(String ticket, final LoginCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailed(STATUS_NOT_LOGIN, "Not Login");
			}
		});
	}

	public void logout(final LogoutCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}
}
