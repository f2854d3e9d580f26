/*
 * Holds an NBA sport section reply. Its fields sit at the top level of the response rather than
 * under a data object.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class SportNBAResponse extends BaseHttpResponse {

	public String id;
	public String title;
	public String type;
	/**
	 * The sort value is held as a String, so comparing sort values as text puts 10 before 9.
	 */
	public String sort;
	public List<HomeItemEntity> items;
	public HomeAppEntity app;

	/**
	 * Only getters exist, so the public fields are the only way to set values.
	 */
	public HomeAppEntity getApp() {
		return app;
	}

	public String getId() {
		return id;
	}

	public List<HomeItemEntity> getItems() {
		return items;
	}

	public String getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

}
