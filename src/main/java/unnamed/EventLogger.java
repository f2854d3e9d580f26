package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps the push layer's recent events (the last 100) and logs them. */
public final class EventLogger {

    private static final EventLogger instance = new EventLogger();
    private final List<String> events = new ArrayList<String>();

    public static EventLogger getInstance() {
        return instance;
    }

    public synchronized void log(String event) {
        Log.i("push", event);
        events.add(System.currentTimeMillis() + " " + event);
        if (events.size() > 100) {
            events.remove(0);
        }
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }
}
