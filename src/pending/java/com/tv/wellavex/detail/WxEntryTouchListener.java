package com.tv.wellavex.detail;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.wxapi.WXEntryActivity;

final class WxEntryTouchListener implements View.OnTouchListener {
    private HistoryView host;

    WxEntryTouchListener (HistoryView historyView) {
        this.host = historyView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the end of a tap (ACTION_UP) shows the login dialog and opens WXEntryActivity.
        // Returning true consumes the event.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            host.showLoginDialog();
            Intent intent = new Intent(this.host.getContext(), WXEntryActivity.class);
            host.getContext().startActivity(intent);
        }
        return true;
    }
}
