/*
 * Pairs a HomeAppEntity with a RouterInfo held as jumpConfig. Both are public fields, also exposed
 * by getters.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

public class LiveJumpApp implements BaseBean {

	public HomeAppEntity app;
	public RouterInfo jumpConfig;
	
	public HomeAppEntity getApp() {
		return app;
	}

	public RouterInfo getJumpConfig() {
		return jumpConfig;
	}
}
