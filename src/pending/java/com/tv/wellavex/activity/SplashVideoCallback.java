/*
 * Keeps a non-null video list in SplashActivity.videoEntities. A null result, or the exception
 * overload, leaves it unchanged, and a null list withholds all splash extras.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;

import java.util.List;

class SplashVideoCallback extends com.a.a.c.b.a_2<List<MainVideoEntity>> {

	final SplashActivity activity;

	SplashVideoCallback(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String string) {
	}

	@Override
	public void a(List<MainVideoEntity> list) {
		if (list != null) {
			activity.videoEntities = list;
		}
	}

	@Override
	public void a(a.h error, Exception e) {
	}

}
