/*
 * Keyboard callback that closes the search screen by finishing SearchActivity when onConfirm
 * fires.
 */
package com.tv.wellavex.activity;

import com.tv.wellavex.widget.KeyBoardCallback;

class SearchCloseListener implements KeyBoardCallback {

	final SearchActivity activity;

	SearchCloseListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}
