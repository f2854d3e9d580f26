package app.event;

import android.content.Context;

import org.json.JSONException;

import app.net.StatisticsApi;

/** Sends analytics events to the app server's statistics ("event" reports). */
public class EventReporter {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void report(BaseEvent event) {
        send(event);
    }

    public static void send(BaseEvent event) {
        try {
            StatisticsApi.report("event", "type", event.eventType, "log", event.toJson().toString());
        } catch (JSONException e) {
            // an event that can't be written out is dropped
        }
    }
}
