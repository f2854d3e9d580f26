package com.tv.wellavex.activity;

import android.view.KeyEvent;
import android.view.View;

/** OK, Enter, Left or Menu on the full-screen player brings the list panel back. */
final class PlayerKeyListener implements View.OnKeyListener {
    private final LiveBuyVideoActivity activity;

    PlayerKeyListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MENU:
                new PlayerClickListener(activity).onClick(v);
                return true;
            default:
                return false;
        }
    }
}
