/*
 * Holds a page of prevue items together with one md5 string. The page object owns the list, and
 * each ItemEntity is a flat set of eight string fields with plain getters and setters. Nothing
 * here computes md5 or checks it against the items, so keeping the two consistent is up to whoever
 * fills the object.
 */
package com.tv.wellavex.ui.cinema.model;

import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class PrevuesPageData implements BaseBean{
	public static final long serialVersionUID = 1L;
	
	public List<ItemEntity> item;
	public String md5;

	public List<ItemEntity> getItem() {
		return item;
	}

	public String getMd5() {
		return md5;
	}

	public void setItem(List<ItemEntity> item) {
		this.item = item;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * Every field here, including id, aid, page_id and uptime, is a String, so comparing or
	 * sorting them as numbers needs parsing first.
	 */
	public static class ItemEntity implements BaseBean{
		public String status;
		public String url;
		public String name;
		public String id;
		public String title;
		public String aid;
		public String page_id;
		public String uptime;

		public String getStatus() {
			return status;
		}

		public String getUrl() {
			return url;
		}

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getAid() {
			return aid;
		}

		public String getPage_id() {
			return page_id;
		}

		public String getUptime() {
			return uptime;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		public void setPage_id(String page_id) {
			this.page_id = page_id;
		}

		public void setUptime(String uptime) {
			this.uptime = uptime;
		}
	}
}
