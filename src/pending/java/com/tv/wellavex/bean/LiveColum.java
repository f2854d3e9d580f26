/*
 * Wraps a list of live column entries held in items.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class LiveColum implements BaseBean {
	private List<LiveColumData> items;

	public List<LiveColumData> getItems() {
		return items;
	}

	public void setItems(List<LiveColumData> items) {
		this.items = items;
	}
}
