package com.tv.wellavex.activity;

import android.view.KeyEvent;
import android.view.View;

/** Right on the category list moves the focus to the programs. */
final class CategoryKeyListener implements View.OnKeyListener {
    private final LiveBuyVideoActivity activity;

    CategoryKeyListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ProgramKeyListener.focusList(activity.rightView, activity.leftView);
            return true;
        }
        return false;
    }
}
