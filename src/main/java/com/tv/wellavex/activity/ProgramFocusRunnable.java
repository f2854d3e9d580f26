package com.tv.wellavex.activity;

import com.tv.wellavex.widget.LiveBuyLeftView;

/** Once the program rows are laid out, the program list takes the focus on its selected row. */
final class ProgramFocusRunnable implements Runnable {
    private final LiveBuyVideoActivity activity;

    ProgramFocusRunnable(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isAtStart) {
            activity.rightView.setFocusable(true);
            activity.rightView.requestFocus();
            LiveBuyLeftView.activateView(activity.rightView.getChildAt(activity.rightView.getSelectedPosition()));
        }
    }
}
