package com.tv.wellavex.widget;

import android.view.KeyEvent;
import android.view.View;

/** A click on a row of LiveBuyLeftView selects that row and reports it like the OK key. */
final class LiveItemClickListener implements View.OnClickListener {
    private final LiveBuyLeftView list;
    private final View row;

    LiveItemClickListener(LiveBuyLeftView list, View row) {
        this.list = list;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        int index = list.indexOfChild(row);
        if (index < 0) {
            return;
        }
        LiveBuyLeftView.deactivateView(list.getChildAt(list.getSelectedPosition()));
        list.setSelectedPosition(index);
        LiveBuyLeftView.activateView(row);
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
