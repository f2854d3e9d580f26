package com.lanvezo.app.adsdk.util;

/**
 * Stand-in for the BesTV ad SDK's HttpResult (outside code): the status and text of an HTTP answer (status 0: no answer).
 */
public class HttpResult {
	public int statusCode;
	public String body = "";
}
