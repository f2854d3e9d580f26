package unnamed;

import com.norlelor.video.player.interact.utils.InteractExceptionUtils;

/**
 * The interact engine's exception log under its obfuscated name: hands on to
 * InteractExceptionUtils.
 */
public class ath {
    public static void printStackTrace(Exception e) {
        InteractExceptionUtils.printStackTrace("ath", e);
    }
}
