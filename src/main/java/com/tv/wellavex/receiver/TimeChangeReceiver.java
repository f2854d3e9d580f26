package com.tv.wellavex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tv.wellavex.ui.base.event.UpdateTimeEvent;

import app.event.EventBus;

/**
 * Registered by BaseActivity for the minute tick and time or timezone changes: tells the screens
 * to refresh their title clock.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new UpdateTimeEvent());
    }
}
