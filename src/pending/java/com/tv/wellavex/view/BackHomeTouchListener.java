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
        // Only the release of a touch calls back. Returning true consumes the touch so the
        // button's click does not call back a second time.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            owner.callback.onBackPressed();
        }
        return true;
    }
}
