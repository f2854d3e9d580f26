/*
 * Holds the older search recommendation reply. Its data object splits recommendations into a tv
 * list of media entities and an app list of app entities.
 */
package com.wellavex.provider.dal.net.http.response.search_old;

import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchRecmdMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SearchRecmdResponse extends BaseHttpResponse {

	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {

		/**
		 * Unlike the tv and app fields of SearchDataResponse.Items, these fields carry no
		 * SerializedName annotation, so nothing renames them.
		 */
		public List<SearchRecmdMediaEntity> tv;
		public List<SearchAppEntity> app;

		public List<SearchAppEntity> getApp() {
			return app;
		}

		public List<SearchRecmdMediaEntity> getTv() {
			return tv;
		}

		public void setApp(List<SearchAppEntity> app) {
			this.app = app;
		}

		public void setTv(List<SearchRecmdMediaEntity> tv) {
			this.tv = tv;
		}
	}
}
