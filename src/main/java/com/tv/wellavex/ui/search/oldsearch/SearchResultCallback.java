package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of results: page 1 replaces the list, a later page adds to it; the subtotals (kept for
 * paging) fill the category counts. No result shows the no-data picture.
 */
class SearchResultCallback extends HttpCallback<SearchPageData> {
    private final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchPageData data) {
        activity.progressBar.setVisibility(View.GONE);
        List<SearchDataBean> results = data == null || data.getListSearchData() == null
                ? new ArrayList<SearchDataBean>() : data.getListSearchData();
        if (data != null && data.subtotal != null) {
            activity.subtotals = data.subtotal;
            activity.categoryAdapter.updateCounts(data.subtotal);
        }
        activity.resultAdapter.setKeyword(activity.keyword);
        if (activity.page == 1) {
            activity.resultAdapter.setItems(results);
        } else {
            activity.resultAdapter.appendItems(results);
        }
        boolean empty = activity.resultAdapter.getCount() == 0;
        activity.resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.noDataImage.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(Exception exception) {
        activity.progressBar.setVisibility(View.GONE);
        if (activity.resultAdapter.getCount() == 0) {
            activity.noDataImage.setVisibility(View.VISIBLE);
        }
    }
}
