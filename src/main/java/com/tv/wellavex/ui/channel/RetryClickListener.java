package com.tv.wellavex.ui.channel;

import android.view.View;

/** The retry button of NewTvChannelsActivity's error panel: hides the panel and loads the channels again. */
class RetryClickListener implements View.OnClickListener {
    final NewTvChannelsActivity activity;

    RetryClickListener(NewTvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.refreshChannels();
    }
}
