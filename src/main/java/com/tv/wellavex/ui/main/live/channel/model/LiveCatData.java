/*
 * Describes one live category by id, name and package name, plus a HomeAppEntity held in app.
 */
package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.BaseBean;

public class LiveCatData implements BaseBean{
	public String catid;
	public String catname;
	public String packname;
	public HomeAppEntity app;

	public String getCatid() {
		return catid;
	}

	public String getCatname() {
		return catname;
	}

	public String getPackname() {
		return packname;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	/**
	 * app has a getter but no setter, so it can only be filled by writing the public field
	 * directly.
	 */
	public HomeAppEntity getApp() {
		return app;
	}
}
