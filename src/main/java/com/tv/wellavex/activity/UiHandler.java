package com.tv.wellavex.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The live-shopping page's main-thread messages: 2 slides the list panel away. */
final class UiHandler extends Handler {
    private final LiveBuyVideoActivity activity;

    UiHandler(LiveBuyVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            activity.restartHideAnimation();
        }
    }
}
