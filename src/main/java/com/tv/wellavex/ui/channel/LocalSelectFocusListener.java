package com.tv.wellavex.ui.channel;

import android.view.View;

/** The area button of NewTvChannelsActivity: its arrow shows the focus (selected state). */
class LocalSelectFocusListener implements View.OnFocusChangeListener {
    final NewTvChannelsActivity activity;

    LocalSelectFocusListener(NewTvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.arrowIcon.setSelected(hasFocus);
    }
}
