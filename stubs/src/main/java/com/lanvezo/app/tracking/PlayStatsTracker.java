package com.lanvezo.app.tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV player SDK's PlayStatsTracker (outside code): BesTV's play tracking. Its tracking server can't be had: the events are kept in memory, sent nowhere.
 */
public class PlayStatsTracker {
	public static final List<String> events = new CopyOnWriteArrayList<>();

	public static void setVideoId(String videoId) {
		events.add("video " + videoId);
	}

	public static void start() {
		events.add("start");
	}

	public static void onPrepared(long seconds) {
		events.add("prepared " + seconds);
	}

	public static void onAlive() {
		events.add("alive");
	}

	public static void onPause() {
		events.add("pause");
	}

	public static void onResume() {
		events.add("resume");
	}

	public static void onStop() {
		events.add("stop");
	}

	public static void trackStart() {
		start();
	}

	public static void trackUrl(String url) {
		events.add("url " + url);
	}

	public static void trackPrepared(long seconds) {
		onPrepared(seconds);
	}

	public static void trackPause() {
		onPause();
	}

	public static void trackPlay() {
		onResume();
	}

	public static void trackStop() {
		onStop();
	}
}
