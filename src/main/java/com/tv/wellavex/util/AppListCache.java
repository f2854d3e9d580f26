package com.tv.wellavex.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The apps that can play search results (appid, appico, downurl, apptitle, packname, as the
 * server sends them), and the media ids waiting for an app that is being installed.
 */
public class AppListCache {
	public static ArrayList<HashMap<String, Object>> appsList = new ArrayList<HashMap<String, Object>>();
	public static String uuid = "";
	public static String uuid2 = "";
	public static String uuid3 = "";
}
