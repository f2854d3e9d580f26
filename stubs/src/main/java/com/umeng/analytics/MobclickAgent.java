package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (an outside analytics service that can't be reached from
 * here): it counts events and page visits in memory and sends nothing.
 */
public class MobclickAgent {
    private static final java.util.List<String> events = new java.util.ArrayList<String>();
    private static int resumed;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        resumed--;
    }
}
