package com.lanvezo.app.login;

/**
 * Stand-in for the BesTV player SDK's PlayUrlInfo (outside code): one play address of a video at one rate.
 */
public class PlayUrlInfo {
	public String url;
	public int bitrate;
	public String name;
}
