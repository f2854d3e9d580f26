package com.lanvezo.app.store;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BesTV player SDK's TimeCache (outside code): an in-memory map of keys to times (ms); 0 for a key not stored.
 */
public class TimeCache {
	private static final TimeCache INSTANCE = new TimeCache();
	private final Map<String, Long> times = new HashMap<>();

	public static TimeCache getInstance() {
		return INSTANCE;
	}

	public synchronized long get(String key) {
		Long time = times.get(key);
		return time == null ? 0L : time;
	}

	public synchronized void put(String key, long time) {
		times.put(key, time);
	}
}
