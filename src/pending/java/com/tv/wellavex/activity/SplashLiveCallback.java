/*
 * Keeps a non-null live result in SplashActivity.liveData. The exception overload does nothing, so
 * liveData may stay null, and then the main screen gets no extras.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.bean.MainLiveData;

class SplashLiveCallback extends com.a.a.c.b.a_2<MainLiveData> {

	final SplashActivity activity;

	SplashLiveCallback(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String string) {
	}

	@Override
	public void a(MainLiveData mainLiveData) {
		if (mainLiveData != null) {
			activity.liveData = mainLiveData;
		}
	}

	@Override
	public void a(a.h error, Exception e) {
	}

}
