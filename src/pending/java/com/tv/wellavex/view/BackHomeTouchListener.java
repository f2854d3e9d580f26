package com.tv.wellavex.view;

import android.view.MotionEvent;
import android.view.View;

final class BackHomeTouchListener implements View.OnTouchListener {
    private BackHomeView owner;

    BackHomeTouchListener(BackHomeView backHomeView) {
        owner = backHomeView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch event reaching the button calls back. Returning false lets the button still
        // handle the touch.
        owner.callback.onBackPressed();
        return false;
    }
}
