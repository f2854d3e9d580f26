package com.tv.wellavex.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The list panel is away: the player holds the focus, up and down switch programs, and the next
 * Back leaves the page.
 */
final class HideAnimatorListener extends AnimatorListenerAdapter {
    private final LiveBuyVideoActivity activity;

    HideAnimatorListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAtStart = false;
        activity.enableDelayedAction();
        activity.rightView.setFocusable(false);
        activity.leftView.setFocusable(false);
        activity.playerContainer.setFocusable(true);
        activity.playerContainer.requestFocus();
    }
}
