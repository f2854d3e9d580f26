package com.tv.wellavex.activity;

import com.tv.wellavex.widget.SelectionListener;

/** Moving over a category shows its programs (the playing one checked) and restarts the hide timer. */
final class CategorySelectListener implements SelectionListener {
    private final LiveBuyVideoActivity activity;

    CategorySelectListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index) {
        activity.categoryIndex = index;
        activity.pendingPrograms = activity.programsByCategory.get(index);
        if (activity.pendingPrograms != null) {
            activity.populateProgramList(activity.pendingPrograms, false);
        }
        activity.cancelAutoHide();
        LiveBuyVideoActivity.scheduleAutoHide(activity);
    }
}
