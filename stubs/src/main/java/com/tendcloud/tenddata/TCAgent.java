package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for the TalkingData analytics SDK, an outside service that can't be reached from here:
 * it keeps the events in memory and sends nothing.
 */
public class TCAgent {
    private static final java.util.List<String> events = new java.util.ArrayList<String>();

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
