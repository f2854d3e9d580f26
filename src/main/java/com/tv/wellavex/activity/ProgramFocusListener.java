package com.tv.wellavex.activity;

import android.view.View;

import com.tv.wellavex.widget.LiveBuyLeftView;

/** The program list's selected row looks focused while the list has the focus, else checked. */
final class ProgramFocusListener implements View.OnFocusChangeListener {
    private final LiveBuyVideoActivity activity;

    ProgramFocusListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View row = activity.rightView.getChildAt(activity.rightView.getSelectedPosition());
        if (hasFocus) {
            LiveBuyLeftView.activateView(row);
        } else {
            LiveBuyLeftView.refreshView(row);
        }
    }
}
