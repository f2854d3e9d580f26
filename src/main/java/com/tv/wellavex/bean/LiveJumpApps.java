/*
 * Reply wrapper: a list of LiveJumpApp plus error_code and message. data stays null unless it is
 * set.
 */
package com.tv.wellavex.bean;

import java.util.ArrayList;

public class LiveJumpApps implements BaseBean {

	public ArrayList<LiveJumpApp> data;
	public String error_code;
	public String message;
	
	public ArrayList<LiveJumpApp> getData() {
		return data;
	}
	public String getError_code() {
		return error_code;
	}
	public String getMessage() {
		return message;
	}
}
