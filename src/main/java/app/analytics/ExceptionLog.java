/*
 * Builds an event with id "2" that records the given exception type.
 */
package app.analytics;

import app.event.BaseEvent;

public class ExceptionLog extends BaseEvent {

    public ExceptionLog(String exceptionType) {
        super("2");
        put("exception_type", exceptionType);
    }

}
