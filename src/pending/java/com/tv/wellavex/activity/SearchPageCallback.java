/*
 * Receives search page data; raw responses and errors are ignored.
 */
package com.tv.wellavex.activity;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.AllSearchPageData;

final class SearchPageCallback extends HttpCallback {
	/**
	 * Package-visible so that SearchRefreshTask can reach the activity through this callback.
	 */
	final SearchActivity activity;

	SearchPageCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
	}
	@Override
	public final void onSuccess(Object data) {
		AllSearchPageData searchData = (AllSearchPageData) data;
		// Null data skips the list step, but the empty-text check below still runs and calls
		// access$900 with false.
		if (searchData != null) {
			SearchActivity.access$800(activity, this.activity, searchData.getListAllSearchData(), 2, new SearchRefreshTask(this));
		}
		if (this.activity.keyboardLayout.getTextLength() == 0)
			SearchActivity.access$900(this.activity, false);
	}
	@Override
	public final void onError(Exception e) {
	}
}
