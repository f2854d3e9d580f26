package com.tv.wellavex.ui.channel;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the area button of NewTvChannelsActivity focuses it; the click goes on to LocalSelectClickListener. */
class LocalSelectTouchListener implements View.OnTouchListener {
    final NewTvChannelsActivity activity;

    LocalSelectTouchListener(NewTvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.localSelectView.requestFocus();
        }
        return false;
    }
}
