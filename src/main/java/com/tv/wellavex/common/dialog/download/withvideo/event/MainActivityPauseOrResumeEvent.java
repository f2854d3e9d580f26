/*
 * Immutable, serializable message holding one flag that callers read as resume (true) or pause
 * (false).
 */
package com.tv.wellavex.common.dialog.download.withvideo.event;

import java.io.Serializable;

public class MainActivityPauseOrResumeEvent implements Serializable {

    public final boolean isResume;

    public MainActivityPauseOrResumeEvent(boolean isResume) {
        this.isResume = isResume;
    }

    public boolean isResume() {
        return isResume;
    }
}
