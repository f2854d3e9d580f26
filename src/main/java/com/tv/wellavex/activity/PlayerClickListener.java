package com.tv.wellavex.activity;

import android.view.View;

/** A click on the player brings the list panel back while it is away. */
final class PlayerClickListener implements View.OnClickListener {
    private final LiveBuyVideoActivity activity;

    PlayerClickListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isAtStart && !activity.showAnimator.isRunning() && !activity.hideAnimator.isRunning()) {
            activity.showAnimator.start();
        }
    }
}
