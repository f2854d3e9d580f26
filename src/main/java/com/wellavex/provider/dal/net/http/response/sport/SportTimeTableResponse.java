/*
 * Holds a sport timetable reply as a bare string array under data.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class SportTimeTableResponse extends BaseHttpResponse {

	public String[] data;

	/**
	 * Returns the array itself, not a copy, so any change a caller makes shows up here.
	 */
	public String[] getData() {
		return data;
	}
}
