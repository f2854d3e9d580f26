/*
 * Opens WXEntryActivity from the HistoryView's context when a touch is released. Returning true
 * for every event consumes the whole gesture, so the view's own touch and click handling does not
 * run.
 */
package com.tv.wellavex.widget;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.wxapi.WXEntryActivity;

final class WeChatLoginTouchListener implements View.OnTouchListener {
    private HistoryView panel;

    WeChatLoginTouchListener(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(panel.getContext(), WXEntryActivity.class);
            panel.getContext().startActivity(intent);
        }
        return true;
    }
}
