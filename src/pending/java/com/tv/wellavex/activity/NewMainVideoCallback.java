/*
 * Feeds the video list into NewMainActivity. A non-null list sets filmLoaded, fills videoTab and
 * calls showContentIfReady. The exception overload clears filmLoaded and makes the five navigation
 * views unfocusable.
 */
package com.tv.wellavex.activity;

import android.view.View;

import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;

import java.util.List;

class NewMainVideoCallback extends com.a.a.c.b.a_2<List<MainVideoEntity>> {

	final NewMainActivity activity;

	NewMainVideoCallback(NewMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String string) {
	}

	@Override
	public void a(List<MainVideoEntity> list) {
		// An empty but non-null list still counts as loaded.
		if (list != null) {
			activity.filmLoaded = true;
			activity.videoTab.setData(list);
			activity.showContentIfReady();
		}
	}

	@Override
	public void a(a.h error, Exception e) {
		activity.filmLoaded = false;
		activity.setAllFocusable(false, new View[]{activity.btnHome, activity.btnVideo, activity.btnLive,
				activity.btnChart, activity.searchAboutLayout});
	}

}
