package com.tv.wellavex.activity;

import com.tv.wellavex.widget.ItemClickCallback;

/** OK on a category moves the focus to its programs. */
final class CategoryClickListener implements ItemClickCallback {
    private final LiveBuyVideoActivity activity;

    CategoryClickListener(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        ProgramKeyListener.focusList(activity.rightView, activity.leftView);
    }
}
