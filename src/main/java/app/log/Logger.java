package app.log;

/**
 * Logging contract with tag and message at four severity levels.
 */
public interface Logger {
    void info(String tag, String msg);
    void warn(String tag, String msg);
    void debug(String tag, String msg);
    void error(String tag, String msg);
}
