package com.lanvezo.app.report;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV player SDK's LiveReporter (outside code): BesTV's live play reports. Its report server can't be had: the reports are kept in memory, in order, and sent nowhere.
 */
public class LiveReporter {
	public static final List<String> reports = new CopyOnWriteArrayList<>();

	public static void start(String channelId, String sessionId) {
		reports.add("start " + channelId + " " + sessionId);
	}

	public static void reportPrepared(Context context) {
		reports.add("prepared");
	}

	public static void reportPause(Context context) {
		reports.add("pause");
	}

	public static void reportResume(Context context) {
		reports.add("resume");
	}

	public static void reportStop(long playerId, int stalls, long stallTime, long startTime, int bitrate, String proxyInfo,
			Context context) {
		reports.add("stop " + playerId + " " + stalls + " " + stallTime + " " + startTime + " " + bitrate);
	}

	public static void reportUrlFailed(int status, Context context) {
		reports.add("url_failed " + status);
	}

	public static void reportError(Context context, String url, boolean shortResponse, long playerId, int stalls,
			long stallTime, long startTime, int bitrate, int what, int extra, List<String> cdnUrls,
			List<String> cdnStatus, String proxyInfo) {
		reports.add("error " + url + " " + what + " " + extra + " " + cdnStatus);
	}
}
