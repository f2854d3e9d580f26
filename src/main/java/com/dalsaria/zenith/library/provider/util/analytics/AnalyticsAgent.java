package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Application;
import android.content.Context;

/**
 * The analytics entry the application and presenters use: set up once, then events posted by id.
 * Hands on to AnalyticsManager; page and activity hooks are called by ZenithActivityLifeCycleListener.
 */
public class AnalyticsAgent {
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    private Context context;

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public AnalyticsAgent init(Context context, AnalyticsID id, String channel) {
        this.context = context.getApplicationContext();
        AnalyticsManager.getInstance().initUMCount(context, id, channel);
        return this;
    }

    public AnalyticsAgent setDebugModel(boolean debug) {
        AnalyticsManager.getInstance().setDebugModel(debug);
        return this;
    }

    /** The application whose activities are counted; events are posted with it. */
    public AnalyticsAgent setAnalyticsActivityLifeCycleListener(Application application) {
        this.context = application;
        return this;
    }

    public Event event(String eventId) {
        return new Event(eventId);
    }

    /** An event about to be posted. */
    public class Event {
        private final String eventId;

        Event(String eventId) {
            this.eventId = eventId;
        }

        public void post() {
            if (context != null) {
                AnalyticsManager.getInstance().postEvent(context, null, eventId);
            }
        }
    }
}
