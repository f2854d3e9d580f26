/*
 * Holds a star search reply. The result videos come wrapped in a StarResultData object together
 * with a total, while nav holds the result tabs, as in the plain result reply.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class NewSearchStarResultResponse extends BaseHttpResponse {

	public StarResultData data;
	public List<NewSearchResultTabEntity> nav;
	
	public StarResultData getData() {
		return data;
	}
	
	public List<NewSearchResultTabEntity> getNav() {
		return nav;
	}

	public void setData(StarResultData data) {
		this.data = data;
	}
	public void setNav(List<NewSearchResultTabEntity> nav) {
		this.nav = nav;
	}
	
	/**
	 * StarResultData is an inner class that is not static, so each instance holds a reference to
	 * an enclosing response and cannot be created without one.
	 */
	public class StarResultData implements Serializable {

		public List<NewSearchResultVideoEntity> list;
		/**
		 * The total is kept as text, so callers must parse it before doing any arithmetic with it.
		 */
		public String total;

		public List<NewSearchResultVideoEntity> getList() {
			return list;
		}

		public String getTotal() {
			return total;
		}

		public void setList(List<NewSearchResultVideoEntity> list) {
			this.list = list;
		}

		public void setTotal(String total) {
			this.total = total;
		}

	}
}
