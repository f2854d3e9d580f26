package com.lanvezo.app.view;

import android.content.Context;

import com.lanvezo.app.proxy.ProxyListener;
import com.lanvezo.app.proxy.ProxyPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The proxy players of a video kept by key (video, file and rate index), so a rate's proxy is
 * reused across plays; running proxies are registered for their ts log.
 */
public class ProxyPlayerCache {
	private static final Map<String, ProxyPlayer> players = new HashMap<>();
	private static final List<ProxyPlayer> running = new CopyOnWriteArrayList<>();
	public static final List<String> tsLogs = new CopyOnWriteArrayList<>();

	public static synchronized ProxyPlayer get(Context context, String key) {
		return players.get(key);
	}

	public static synchronized ProxyPlayer create(Context context, String key, String url, Map<String, String> headers) {
		ProxyPlayer player = new ProxyPlayer(key, url);
		players.put(key, player);
		return player;
	}

	public static synchronized ProxyPlayer reload(Context context, String key, String url, Map<String, String> headers) {
		ProxyPlayer old = players.remove(key);
		if (old != null) {
			old.release();
		}
		return create(context, key, url, headers);
	}

	public static synchronized void setListener(Context context, String key, ProxyListener listener) {
		ProxyPlayer player = players.get(key);
		if (player != null) {
			player.setListener(listener);
		}
	}

	public static void startTsLog(Context context, ProxyPlayer player, Map<String, String> info, String sessionId,
			Map<String, String> superValues) {
		if (!running.contains(player)) {
			running.add(player);
		}
		tsLogs.add(sessionId + " " + info + " " + superValues);
	}

	public static void unregister(ProxyPlayer player) {
		running.remove(player);
	}

	public static synchronized void destroy(Context context, String key) {
		ProxyPlayer player = players.remove(key);
		if (player != null) {
			player.release();
		}
	}
}
