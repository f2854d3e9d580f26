package com.lanvezo.tracker;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the BesTV tracker SDK's Reporter (outside code): the tracker report. Its server can't be had: each report is kept in memory, sent nowhere.
 */
public class Reporter {
	public static final List<String> reports = new CopyOnWriteArrayList<>();

	public static void report(Context context) {
		reports.add(AppConfig.packageName + " " + StatsHolder.shortSignature);
	}
}
