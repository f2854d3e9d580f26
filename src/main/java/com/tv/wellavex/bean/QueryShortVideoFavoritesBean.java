/*
 * Holds a favorite-status reply with is_collect, error_code and info, all strings. getFavorited
 * turns is_collect into a Boolean.
 */
package com.tv.wellavex.bean;

import android.text.TextUtils;

public class QueryShortVideoFavoritesBean implements BaseBean{
	//是否收藏了该视频，1是收，0是没收
	public String is_collect;
	
	public Boolean isFavorited;//是否收藏了该视频，true是收，false是没收
	
	public Boolean getFavorited() {
		// Computed on the first call and cached. Only "1" gives true; "0", empty or null give
		// false. Later setIs_collect calls leave the cached value unchanged.
		if (isFavorited == null) {
			isFavorited = !TextUtils.isEmpty(is_collect) && "1".equals(is_collect);
		}
		return isFavorited;
	}
	
	//错误码， 1为正常
	public String error_code;
	//说明
	public String info;
	
	public String getError_code() {
		return error_code;
	}
	public String getInfo() {
		return info;
	}
	public String getIs_collect() {
		return is_collect;
	}
	
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}
}
