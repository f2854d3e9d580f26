/*
 * Wraps the list of short-video entries kept in the row field, exposed through a plain getter and
 * setter.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class HomeShortVideoLeftHavData implements BaseBean {
	private List<HomeShortVideoLeftListData> row;/*左侧的短视频列表*/

	public List<HomeShortVideoLeftListData> getRow() {
		return row;
	}

	public void setRow(List<HomeShortVideoLeftListData> row) {
		this.row = row;
	}
}
