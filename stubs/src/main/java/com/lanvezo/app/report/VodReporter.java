package com.lanvezo.app.report;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV player SDK's VodReporter (outside code): BesTV's VOD play reports. Its report server can't be had: the reports are kept in memory, in order, and sent nowhere.
 */
public class VodReporter {
	public static final List<String> reports = new CopyOnWriteArrayList<>();

	public static void start(String videoId, String fileName, String sessionId) {
		reports.add("start " + videoId + " " + fileName + " " + sessionId);
	}

	public static void reportPlayUrl(String url, int bitrate) {
		reports.add("play_url " + url + " " + bitrate);
	}

	public static void reportPrepared(long position, long startPosition, Context context) {
		reports.add("prepared " + position + " " + startPosition);
	}

	public static void reportPause(Context context) {
		reports.add("pause");
	}

	public static void reportResume(Context context) {
		reports.add("resume");
	}

	public static void reportVideorateChange(int bitrate) {
		reports.add("rate " + bitrate);
	}

	public static void reportWatched(String extra) {
		reports.add("watched " + extra);
	}

	public static void reportStop(long playerId, int stalls, long stallTime, long startTime, int bitrate, Context context,
			int seekCount, String seekHistory, String proxyInfo) {
		reports.add("stop " + playerId + " " + stalls + " " + stallTime + " " + startTime + " " + bitrate + " " + seekCount
				+ " " + seekHistory);
	}

	public static void reportUrlFailed(int status, Context context) {
		reports.add("url_failed " + status);
	}

	public static void reportError(Context context, String url, boolean shortResponse, long playerId, int stalls,
			long stallTime, long startTime, int bitrate, int what, int extra, List<String> cdnUrls,
			List<String> cdnStatus, int seekCount, String seekHistory, String proxyInfo) {
		reports.add("error " + url + " " + what + " " + extra + " " + cdnStatus);
	}
}
