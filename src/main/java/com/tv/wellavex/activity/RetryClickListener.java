package com.tv.wellavex.activity;

import android.view.View;

/** The no-net panel's retry button loads the live-shopping data again. */
final class RetryClickListener implements View.OnClickListener {
    private final LiveBuyVideoActivity activity;

    RetryClickListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadLiveData();
    }
}
