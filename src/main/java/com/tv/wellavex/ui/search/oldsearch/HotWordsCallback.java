package com.tv.wellavex.ui.search.oldsearch;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.AllSearchPageData;

/**
 * The hot words of the search start page become the two rows of popular buttons (eight words
 * fill them; a shorter list shows none).
 */
class HotWordsCallback extends HttpCallback<AllSearchPageData> {
    private final SearchActivity activity;

    HotWordsCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AllSearchPageData data) {
        if (data != null && data.getListAllSearchData() != null && data.getListAllSearchData().size() >= 8) {
            activity.buildPopularButtons(activity, data.getListAllSearchData());
        }
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(Exception exception) {
    }
}
