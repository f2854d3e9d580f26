package com.lanvezo.app.adsdk;

/** One ad material handed to the ad views: its id (for track), cached file, type and display time. */
public class AdMtr {
	public String id;
	public String clickUrl;
	public int displaySeconds;
	public int index;
	public String storedPath;
	public int type;
	public String skuid;
}
