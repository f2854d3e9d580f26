/*
 * Copies the title of a tapped search item into the keyboard layout's search text, then runs the
 * follow-up task it was given.
 */
package com.tv.wellavex.activity;

import android.view.View;

import com.tv.wellavex.bean.AllSearchDataBean;

import java.util.List;

final class SearchItemClickListener implements View.OnClickListener {
	private int row;
	private int column;
	private Runnable afterClick;
	private SearchActivity activity;
	private List list;

	SearchItemClickListener(SearchActivity activity, final List list, int row, int column, Runnable runnable) {
		this.activity = activity;
		this.list = list;
		this.row = row;
		this.column = column;
		this.afterClick = runnable;
	}
	@Override
	public final void onClick(View view) {
		// Row 1 reads position row × column, which equals column, and any other row reads column +
		// 4; for example, column 2 gives 2 on row 1 and 6 otherwise.
		AllSearchDataBean dataBean = (AllSearchDataBean) this.list
				.get(this.row == 1 ? this.row * this.column
						: this.column + 4);
		// A null entry puts empty text into the search field.
		String t = dataBean != null ? dataBean.getTitle() : "";
		this.activity.keyboardLayout.setSearchText(t);
		this.afterClick.run();
	}
}
