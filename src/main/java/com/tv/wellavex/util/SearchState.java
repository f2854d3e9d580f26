package com.tv.wellavex.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search screen state. Extends AppListCache so that the app list fetched here (SearchState.appsList) is
 * the one FindAppsActivity reads (AppListCache.appsList).
 */
public class SearchState extends AppListCache {
	/** True until the app list has been fetched once. */
	public static boolean firstInto = true;
	/** Size of a result picture in the result grid, set by the grid's adapter. */
	public static int imgWidth;
	public static int imgHeight;
	public static ArrayList<HashMap<String, Object>> livesList = new ArrayList<HashMap<String, Object>>();
}
