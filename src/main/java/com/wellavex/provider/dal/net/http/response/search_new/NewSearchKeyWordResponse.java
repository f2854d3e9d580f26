/*
 * Holds the keyword list of a search reply: the inherited BaseHttpResponse fields plus a data list
 * of keyword entities, which is read and replaced through its getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class NewSearchKeyWordResponse extends BaseHttpResponse {

	public List<NewSearchKeyWordEntity> data;

	public List<NewSearchKeyWordEntity> getData() {
		return data;
	}

	public void setData(List<NewSearchKeyWordEntity> data) {
		this.data = data;
	}

}
