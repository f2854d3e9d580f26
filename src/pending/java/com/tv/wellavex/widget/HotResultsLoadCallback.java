/*
 * Applies a request's HistoryListData to a HistoryView. It first hides the loading view and
 * records the page counts. It then either caches the items under the current tab and shows them in
 * a wide three-column grid, or shows the no-data view. Errors show the no-network view.
 */
package com.tv.wellavex.widget;

import android.view.View;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.HistoryListData;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.List;

final class HotResultsLoadCallback extends ResultHandler {

	private HistoryView presenter;

	HotResultsLoadCallback(HistoryView presenter) {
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
			// The index 2 is passed with the items to fillData4Adapter; the search callback passes
			// 1 instead.
			data.index = 2;
			presenter.pageTotal = data.page_total;
			List<SearchDataBean> items = data.items;
			if (items != null && !items.isEmpty()) {
				presenter.cachedPages.put(presenter.currentTab, items);
				presenter.hideFloatingText(false);
				presenter.isFavoriteTab = true;
				presenter.totalPages = data.pageNum;
				presenter.gridView.setWideMode(true);
				presenter.adapter.setWideMode(true);
				presenter.gridView.setFocusDrawable(R.drawable.hb_focus);
				presenter.gridView.setNumColumns(3);
				presenter.gridView.setVisibility(View.VISIBLE);
				presenter.fillData4Adapter(items,data.index);
			} else {
				// Only on page 1 is historyList cleared and the adapter refreshed, so an empty
				// later page leaves the rows already loaded in place.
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
