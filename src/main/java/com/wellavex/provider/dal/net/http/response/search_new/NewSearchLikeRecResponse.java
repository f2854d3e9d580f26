/*
 * Carries a search recommendation reply as BaseHttpResponse plus a list of entities. Unlike the
 * keyword reply, the list lives under rows rather than data.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class NewSearchLikeRecResponse extends BaseHttpResponse {

	public List<NewSearchLikeRecEntity> rows;

	public List<NewSearchLikeRecEntity> getRows() {
		return rows;
	}

	public void setRows(List<NewSearchLikeRecEntity> rows) {
		this.rows = rows;
	}

}
