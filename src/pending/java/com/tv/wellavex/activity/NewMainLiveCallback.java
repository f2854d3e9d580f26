/*
 * Feeds the live result into NewMainActivity. A non-null result sets liveLoaded and hands the
 * whole object to liveTab before calling showContentIfReady. The exception overload clears
 * liveLoaded and disables focus on the navigation views.
 */
package com.tv.wellavex.activity;

import android.view.View;

import com.tv.wellavex.bean.MainLiveData;

class NewMainLiveCallback extends com.a.a.c.b.a_2<MainLiveData> {

	final NewMainActivity activity;

	NewMainLiveCallback(NewMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String string) {
	}

	@Override
	public void a(a.h error, Exception e) {
		activity.liveLoaded = false;
		activity.setAllFocusable(false, new View[]{activity.btnHome, activity.btnVideo, activity.btnLive,
				activity.btnChart, activity.searchAboutLayout});
	}

	@Override
	public void a(MainLiveData mainLiveData) {
		if (mainLiveData != null) {
			// The flag is set before showContentIfReady runs, so that call already sees this tab
			// as loaded.
			activity.liveLoaded = true;
			activity.liveTab.setData(mainLiveData);
			activity.showContentIfReady();
		}
	}

}
