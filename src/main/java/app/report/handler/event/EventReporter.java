/*
 * Event-reporting entry point called by Controller; report raises a NullPointerException through
 * throw null.
 */
package app.report.handler.event;

import java.util.HashMap;

public class EventReporter {

    public void report(HashMap<String, String> params, String event) {
        throw null;
    }
}
