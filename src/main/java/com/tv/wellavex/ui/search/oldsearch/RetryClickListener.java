package com.tv.wellavex.ui.search.oldsearch;

import android.view.View;

/** The no-network page's retry button searches the keyword again. */
class RetryClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    RetryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search(activity.keyword);
    }
}
