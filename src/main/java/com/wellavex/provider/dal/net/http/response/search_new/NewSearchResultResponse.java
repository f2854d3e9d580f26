/*
 * Holds a search result reply with two separate lists: data for the result videos and nav for the
 * result tabs.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class NewSearchResultResponse extends BaseHttpResponse {

	public List<NewSearchResultVideoEntity> data;
	/**
	 * The tab list is kept apart from the videos. Either list is null until it is set, because
	 * neither field has an initial value.
	 */
	public List<NewSearchResultTabEntity> nav;

	public List<NewSearchResultVideoEntity> getData() {
		return data;
	}

	public List<NewSearchResultTabEntity> getNav() {
		return nav;
	}

	public void setData(List<NewSearchResultVideoEntity> data) {
		this.data = data;
	}

	public void setNav(List<NewSearchResultTabEntity> nav) {
		this.nav = nav;
	}

}
