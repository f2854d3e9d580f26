package com.tv.wellavex.activity;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.widget.LiveBuyLeftView;

/** Left on the program list moves the focus to the categories. */
final class ProgramKeyListener implements View.OnKeyListener {
    private final LiveBuyVideoActivity activity;

    ProgramKeyListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            focusList(activity.leftView, activity.rightView);
            return true;
        }
        return false;
    }

    /** Gives the focus to {@code to} (its selected row focused) and leaves {@code from}'s checked. */
    static void focusList(LiveBuyLeftView to, LiveBuyLeftView from) {
        LiveBuyLeftView.refreshView(from.getChildAt(from.getSelectedPosition()));
        from.setFocusable(false);
        to.setFocusable(true);
        to.requestFocus();
        LiveBuyLeftView.activateView(to.getChildAt(to.getSelectedPosition()));
    }
}
