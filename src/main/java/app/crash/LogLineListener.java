package app.crash;

/**
 * Receives each logcat line that passes the collector's filters.
 */
public interface LogLineListener {
    void onLogLine(String logStr);
}
