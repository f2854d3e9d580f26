/*
 * Serializable data bean for one live channel list: an error code string, the channel items, their
 * category and an attached app entry. All fields start null and nothing here checks error_code
 * against items.
 */
package com.tv.wellavex.ui.live.channel.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class LiveChannelData implements BaseBean {
	private String error_code;
	private List<LiveChannelItemData> items;
	private LiveCatData cat;
	private HomeAppEntity app;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public List<LiveChannelItemData> getItems() {
		return items;
	}

	public void setItems(List<LiveChannelItemData> items) {
		this.items = items;
	}

	public LiveCatData getCat() {
		return cat;
	}

	public void setCat(LiveCatData cat) {
		this.cat = cat;
	}

	/**
	 * app has a getter but no setter, so it stays null unless something writes the field directly.
	 */
	public HomeAppEntity getApp() {
		return app;
	}
}
