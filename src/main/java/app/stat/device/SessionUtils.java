package app.stat.device;

/**
 * Times of the statistics records, in milliseconds since the epoch, as text.
 */
public final class SessionUtils {

    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String currentTimestamp() {
        return currentTime();
    }
}
