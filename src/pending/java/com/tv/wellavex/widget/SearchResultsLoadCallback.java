/*
 * Follows the same flow as the hot-results callback but for search results. Items are cached under
 * the current tab and shown in a five-column grid with the search focus drawable, and
 * isFavoriteTab is set to false.
 */
package com.tv.wellavex.widget;

import android.view.View;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.HistoryListData;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

final class SearchResultsLoadCallback extends ResultHandler {

	private HistoryView presenter;

	SearchResultsLoadCallback(HistoryView presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onStart(String url) {
	}

	@Override
	public final void onSuccess(Object object) {
		HistoryListData data = (HistoryListData) object;
		presenter.loadingView.hide();
		if(data != null){
			// The index 1 is handed to fillData4Adapter together with the items.
			data.index = 1;
			presenter.pageTotal = data.page_total;
			List<SearchDataBean> items = data.items;
			if (items != null && !items.isEmpty()) {
				presenter.cachedPages.put(presenter.currentTab, items);
				presenter.isFavoriteTab = false;
				presenter.hideFloatingText(false);
				presenter.totalPages = data.pageNum;
				presenter.gridView.setVisibility(View.VISIBLE);
				presenter.adapter.setWideMode(false);
				presenter.gridView.setNumColumns(5);
				presenter.gridView.setFocusDrawable(R.drawable.sb_focus);
				presenter.fillData4Adapter(data.items,data.index);
			} else {
				// A first page with no items empties historyList and refreshes the adapter; later
				// pages keep it, and the no-data view is shown either way.
				if(presenter.currentPage == 1){
					presenter.historyList.clear();
					presenter.adapter.notifyDataSetChanged();
				}
				presenter.showNoDataView();
			}
		}else{
			if(presenter.currentPage == 1){
				presenter.historyList.clear();
				presenter.adapter.notifyDataSetChanged();
			}
			presenter.showNoDataView();
		}
	}

	@Override
	public final void onError() {
		presenter.showNoNetView();
	}

}
