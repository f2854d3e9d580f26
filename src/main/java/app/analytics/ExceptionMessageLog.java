/*
 * Exception event whose type is always "101", carrying a free-text message.
 */
package app.analytics;

public class ExceptionMessageLog extends ExceptionLog {

    public ExceptionMessageLog(String msg) {
        super("101");
        put("exception_msg", msg);
    }

}
