/*
 * Holds one category record (id, image, name and status strings) plus its list of app entries. The
 * accessors store and return values without any checks.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class AllSearchLiveDataBean implements BaseBean {

	private static final long serialVersionUID = 1L;

	private String catid;
	private String image;
	private String catname;
	private String status;
	/**
	 * setApp keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getApp. The field stays null until setApp runs.
	 */
	private List<AppEntity> app;

	public void setApp(List<AppEntity> app) {
		this.app = app;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<AppEntity> getApp() {
		return app;
	}

	public String getCatid() {
		return catid;
	}

	public String getImage() {
		return image;
	}

	public String getCatname() {
		return catname;
	}

	public String getStatus() {
		return status;
	}
}
