package com.tv.wellavex.util;

/**
 * Where the app keeps its files: filled once by MainActivity (external storage when it is there
 * and writable, else the app's cache folder) and read by the update download.
 */
public class SDPATH {
	public static String SD_PATH = null;
	public static boolean sdcardExit;
	public static boolean sdCardPer;
}
