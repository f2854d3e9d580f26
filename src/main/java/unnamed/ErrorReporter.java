package unnamed;

import com.norlelor.video.player.interact.utils.InteractExceptionUtils;

/**
 * The interact script's error report: hands on to InteractExceptionUtils.
 */
public class ErrorReporter {
    public static void report(Exception e) {
        InteractExceptionUtils.printStackTrace("ErrorReporter", e);
    }
}
