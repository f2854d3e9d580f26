package com.lanvezo.app.util;

/**
 * Stand-in for the BesTV player SDK's CdnTrack (outside code): one answer of a probe of a play address: the address asked, its HTTP status and the start of its text.
 */
public class CdnTrack {
	public String url;
	public int statusCode;
	public String content = "";
}
