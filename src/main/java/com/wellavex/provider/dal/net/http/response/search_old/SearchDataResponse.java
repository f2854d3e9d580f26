/*
 * Maps the older search reply, where data holds a category list and an items object that splits
 * hits into media and app lists. Gson's SerializedName annotations bind the JSON keys items, tv
 * and app to the fields content, medias and apps. Renaming those Java fields keeps the mapping,
 * but changing the annotation strings does not. The toString methods nest, so each one prints its
 * children's text.
 */
package com.wellavex.provider.dal.net.http.response.search_old;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.search.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search.SearchCategoryEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchResultMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SearchDataResponse extends BaseHttpResponse {

	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		
		@SerializedName("items")
		public Items content;
		/**
		 * This field has no annotation, so the list is read from the JSON key category.
		 */
		public List<SearchCategoryEntity> category;
		
		public static class Items implements Serializable {

			@SerializedName("tv")
			public List<SearchResultMediaEntity> medias;

			@SerializedName("app")
			public List<SearchAppEntity> apps;

			public List<SearchAppEntity> getApps() {
				return apps;
			}

			public List<SearchResultMediaEntity> getMedias() {
				return medias;
			}

			public void setApps(List<SearchAppEntity> apps) {
				this.apps = apps;
			}

			public void setMedias(List<SearchResultMediaEntity> medias) {
				this.medias = medias;
			}

			@Override
			public String toString() {
				return "Items{" + "apps=" + apps + ", medias=" + medias + '}';
			}
		}

		public Items getContent() {

			return content;
		}

		public void setContent(Items content) {

			this.content = content;
		}

		public List<SearchCategoryEntity> getCategory() {

			return category;
		}

		public void setCategory(List<SearchCategoryEntity> category) {

			this.category = category;
		}

		@Override
		public String toString() {
			return "Data{" + "category=" + category + ", content=" + content + '}';
		}
	}

	@Override
	public String toString() {
		// Prints the inherited code and message with the nested Data text. A null data or a null
		// list prints as null through string concatenation, giving for example data=null.
		return "SearchDataResponse{" + "code=" + code + ", message='" + message + '\'' + ", data=" + data + '}';
	}
}
