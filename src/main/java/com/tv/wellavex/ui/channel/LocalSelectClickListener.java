package com.tv.wellavex.ui.channel;

import android.view.View;

/** The area button of NewTvChannelsActivity opens the area picker. */
class LocalSelectClickListener implements View.OnClickListener {
    final NewTvChannelsActivity activity;

    LocalSelectClickListener(NewTvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLocalSelectDialog();
    }
}
