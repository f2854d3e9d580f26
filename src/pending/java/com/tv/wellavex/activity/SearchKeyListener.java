/*
 * Consumes keycode 22 (D-pad right) outright; keycode 19 (D-pad up) advances selectedTab and is
 * consumed too.
 */
package com.tv.wellavex.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

final class SearchKeyListener implements View.OnKeyListener {
	private SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		boolean flag = false;
		if (keyCode == 22)
			flag = true;
		else if (keyCode == 19) {
			SearchActivity activity = this.activity;
			// Up presses count from 0: the first press only moves the count to 1, and the second
			// reaches 2, which resets it to 0 and sends focus to the tab button at topId, provided
			// that many buttons exist.
			activity.selectedTab = (activity.selectedTab + 1);
			if (this.activity.selectedTab == 2) {
				this.activity.selectedTab = 0;
				if (this.activity.tabButtons.size() > Integer
						.valueOf(this.activity.topId).intValue())
					((Button) this.activity.tabButtons.get(Integer
							.valueOf(this.activity.topId))).requestFocus();
			}
			flag = true;
		}
		return flag;
	}
}
