package com.tv.wellavex.activity;

import com.tv.wellavex.widget.SelectionListener;

/** Moving over the programs restarts the panel's hide timer. */
final class ProgramSelectListener implements SelectionListener {
    private final LiveBuyVideoActivity activity;

    ProgramSelectListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        activity.cancelAutoHide();
        LiveBuyVideoActivity.scheduleAutoHide(activity);
    }
}
