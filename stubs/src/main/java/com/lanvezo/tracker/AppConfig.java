package com.lanvezo.tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BesTV tracker SDK's AppConfig (outside code): the app facts the tracker's config gives (Entry.parseConfig fills them).
 */
public class AppConfig {
	public static boolean excluded = true;
	public static String appChannel = "";
	public static String appKey = "";
	public static String appName = "";
	public static String packageName = "";
	public static String appVersion = "";
	public static String appCode = "";
	public static List<String> pages = new ArrayList<>();
	public static List<Double> pageFrequencies = new ArrayList<>();
}
