/*
 * Deferred step built by SearchPageCallback; it calls access$900 with true on the callback's
 * activity.
 */
package com.tv.wellavex.activity;

final class SearchRefreshTask implements Runnable {
	private SearchPageCallback callback;

	SearchRefreshTask(SearchPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		SearchActivity.access$900(callback.activity, true);
	}
}
