package com.lanvezo.app.stats;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV player SDK's StatsReporter (outside code): BesTV's play statistics. Its statistics server can't be had: one session a play, its events kept in memory, sent nowhere; each stop or error gives the player id of the session.
 */
public class StatsReporter {
	public static final List<String> events = new CopyOnWriteArrayList<>();
	private static long playerId = 0;
	private static boolean active;

	public static void init(Context context) {
		events.add("init");
	}

	public static void activate() {
		active = true;
	}

	public static void startSession(String name) {
		playerId++;
		events.add("session " + playerId + " " + name);
	}

	public static void setUrl(String url) {
		events.add("url " + url);
	}

	public static void onPrepared(long position, long startPosition) {
		events.add("prepared " + position + " " + startPosition);
	}

	public static void updatePosition(long position) {
		events.add("position " + position);
	}

	public static void onPause() {
		events.add("pause");
	}

	public static void onResume() {
		events.add("resume");
	}

	public static long onStop() {
		events.add("stop " + playerId);
		return playerId;
	}

	public static long onError() {
		events.add("error " + playerId);
		return playerId;
	}

	public static void reportStart(String name) {
		startSession(name);
	}

	public static void reportPlayUrl(String url) {
		setUrl(url);
	}

	public static void reportPrepared(long position, long startPosition) {
		onPrepared(position, startPosition);
	}

	public static void reportPause() {
		onPause();
	}

	public static void reportPlay() {
		onResume();
	}

	public static void reportStop() {
		onStop();
	}
}
