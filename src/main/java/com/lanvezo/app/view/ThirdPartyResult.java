package com.lanvezo.app.view;

/** A third-party login or logout result: 0 or the server's status, and its message. */
public class ThirdPartyResult {
	public int retCode;
	public String retMsg;
}
