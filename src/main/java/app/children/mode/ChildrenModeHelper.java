/*
 * Reads and writes the user mode and the child language through SpUtil preferences. A mode change
 * is also pushed to ProviderApplication and followed by a play-record sync on TV_application. Call
 * switchUserMode to avoid those side effects when the mode is unchanged.
 */
package app.children.mode;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.TV_application;

import app.provider.ProviderApplication;

public final class ChildrenModeHelper {

    /**
     * Returns before any write when the stored mode already equals the request; for example, a
     * stored 1 and a request for 1 do nothing.
     */
    public static void switchUserMode(int mode) {
        int currentMode = getUserMode();
        if (currentMode == mode) {
            return;
        }
        setUserMode(mode);
    }

    /**
     * Always runs all four steps in order: persist the mode, push it to ProviderApplication, sync
     * play records to local, and only then store an empty play-record string.
     */
    public static void setUserMode(int mode) {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_USER_MODE, mode);
        ProviderApplication.getInstance().setUserMode(mode);
        TV_application.getInstance().syncPlayRecordsToLocal();
        SpUtil.putString(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD, "");
    }

    /**
     * Is child mode boolean.
     *
     * @return the boolean
     */
    public static boolean isChildMode() {
        // With nothing stored the default 0 gives false; only a stored 2 counts as child mode.
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_MODE, 0) == 2;
    }


    /**
     * Is english mode boolean.判断是不是语音为英文
     *
     * @return the boolean
     */
    public static boolean isEnglishMode() {
        // Only a stored 1 counts as English; when the value is unset the default 0 gives false.
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_CHILD_LANGUAGE, 0) == 1;
    }

    /**
     * Gets user mode.
     *
     * @return the user mode
     */
    public static int getUserMode() {
        // Returns 1 when unset, so on a fresh install switchUserMode(1) writes nothing.
        return SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_MODE, 1);
    }

}
