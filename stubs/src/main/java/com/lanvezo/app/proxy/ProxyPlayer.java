package com.lanvezo.app.proxy;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BesTV player SDK's ProxyPlayer (outside code): the local caching proxy for a play address. No proxy runs here: the proxy address is the source address itself, and the player reads it directly (ProxySettings.enabled is off).
 */
public class ProxyPlayer {
	private final String url;
	private final String key;
	private ProxyListener listener;
	private boolean running;

	public ProxyPlayer(String key, String url) {
		this.key = key;
		this.url = url;
	}

	public static ProxyPlayer create(Context context, String url, Map<String, String> headers) {
		return new ProxyPlayer(url, url);
	}

	public void setListener(ProxyListener listener) {
		this.listener = listener;
	}

	public String getProxyUrl() {
		return url;
	}

	public String getKey() {
		return key;
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public void release() {
		running = false;
		listener = null;
	}

	public Map<String, String> getStats() {
		Map<String, String> stats = new HashMap<>();
		stats.put("url", url);
		stats.put("running", String.valueOf(running));
		return stats;
	}
}
