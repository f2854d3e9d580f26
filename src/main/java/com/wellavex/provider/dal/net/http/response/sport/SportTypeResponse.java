/*
 * Holds a sport type reply with its fields at the top level and a vod list of classify entities.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class SportTypeResponse extends BaseHttpResponse {

	/**
	 * Only id and vod have getters. The other eight string fields are read through their public
	 * fields.
	 */
	public String id;
	public String cid;
	public String title;
	public String type;
	public String status;
	public String sort;
	public String start_time;
	public String end_time;
	public String uptime;

	public List<SportClassifyEntity> vod;

	public String getId() {
		return id;
	}

	public List<SportClassifyEntity> getVod() {
		return vod;
	}
}
