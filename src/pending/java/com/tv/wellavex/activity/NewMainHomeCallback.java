/*
 * Feeds the home result into NewMainActivity. A non-null result sets homeLoaded, fills homeTab and
 * then calls showContentIfReady. The exception overload clears homeLoaded and makes the five
 * navigation views unfocusable.
 */
package com.tv.wellavex.activity;

import android.view.View;

import com.tv.wellavex.bean.MainHomeData;

class NewMainHomeCallback extends com.a.a.c.b.a_2<MainHomeData> {

	final NewMainActivity activity;

	NewMainHomeCallback(NewMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String string) {
	}

	@Override
	public void a(a.h error, Exception e) {
		activity.homeLoaded = false;
		activity.setAllFocusable(false, new View[]{activity.btnHome, activity.btnVideo, activity.btnLive,
				activity.btnChart, activity.searchAboutLayout});
	}

	@Override
	public void a(MainHomeData mainHomeData) {
		// A null result changes nothing, so homeLoaded keeps its earlier value.
		if (mainHomeData != null) {
			activity.homeLoaded = true;
			activity.homeTab.setData(mainHomeData.getItem());
			activity.showContentIfReady();
		}
	}

}
