package com.tv.wellavex.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/** The list panel is back: the program list holds the focus until the panel hides again. */
final class ShowAnimatorListener extends AnimatorListenerAdapter {
    private final LiveBuyVideoActivity activity;

    ShowAnimatorListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAtStart = true;
        activity.playerContainer.setFocusable(false);
        ProgramKeyListener.focusList(activity.rightView, activity.leftView);
        LiveBuyVideoActivity.scheduleAutoHide(activity);
    }
}
