package com.tv.wellavex.activity;

import com.tv.wellavex.widget.LiveBuyLeftView;

/** Once the category rows are laid out, the playing category is selected and checked. */
final class CategoryFocusRunnable implements Runnable {
    private final LiveBuyVideoActivity activity;

    CategoryFocusRunnable(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftView.setSelectedPosition(activity.currentCategory);
        LiveBuyLeftView.refreshView(activity.leftView.getChildAt(activity.currentCategory));
    }
}
