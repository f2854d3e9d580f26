package com.analytics.event;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Counts an event of the app with its analytics (Umeng). */
public class EventTracker {
    public static void track(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
