/*
 * Handles focus on the search result at one index. On gaining focus, it fills the activity's right
 * panel with that result's poster, title and actors, and hides the divider line at this index and
 * the one before it. On losing focus, it shows both lines again.
 */
package com.tv.wellavex.activity;

import android.support.v4.view.ScreenScale;
import android.view.View;

import com.dalsaria.net.image.loader.RemoteImageLoader;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;

final class SearchFocusListener implements View.OnFocusChangeListener {
	private int index;
	private SearchActivity activity;

	SearchFocusListener(SearchActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onFocusChange(View view, boolean focused) {
		if (this.activity.itemHolder != null) {
			this.activity.itemHolder.focusView = (View) this.activity.lineViews
					.get(this.index);
			if ((this.activity.itemHolder.focusView == null)
					|| (this.activity.lineViews.size() <= this.index))
				return;
			View lessLineView = null;
			// Index 0 has no line above it, so only its own line is toggled.
			if (this.index > 0) {
				lessLineView = (View) this.activity.lineViews
						.get(this.index - 1);
			}
			if (focused) {
				if (this.activity.searchResults != null) {
					// When there are fewer results than lines, the method returns before the lines
					// are hidden, so the panel and the dividers stay unchanged.
					if (this.activity.searchResults.size() <= this.index) {
						return;
					}
					SearchDataBean dataBean = (SearchDataBean) this.activity.searchResults
							.get(this.index);
					if (dataBean != null) {
						RemoteImageLoader
								.getInstance()
								.display(dataBean.getPic(),
										this.activity.rightPoster);
						this.activity.rightTitle.setText(dataBean.getTitle());
						String act = dataBean.getAct();
						// When ScreenScale.a(act) holds, an empty string is passed in place of act.
						this.activity.rightAct.setText(this.activity
								.getString(R.string.actor, ScreenScale.a(act) ? ""
										: act));
					}
				}
				if (lessLineView != null)
					lessLineView.setVisibility(View.GONE);
				// Hiding the lines above and below makes the focused item stand apart; the else
				// branch undoes exactly these two changes.
				this.activity.itemHolder.focusView.setVisibility(View.GONE);
			} else {
				if (lessLineView != null)
					lessLineView.setVisibility(View.VISIBLE);
				this.activity.itemHolder.focusView.setVisibility(View.VISIBLE);
			}
		}
	}
}
