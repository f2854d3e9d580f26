/*
 * Process-wide holder for the last user game status and a video start time. The nested Holder
 * class creates the single instance, which getInstance returns. The online activity calls reset on
 * each launch; reset clears only the game status, so videoStartTime keeps its last value.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

public class ZenithOnLineManager {
    private ZenithUserGameStatus lastUserGameStatus;
    private Long videoStartTime;

    public static ZenithOnLineManager getInstance() {
        return Holder.INSTANCE;
    }

    public ZenithUserGameStatus getLastUserGameStatus() {
        return lastUserGameStatus;
    }

    public void setLastUserGameStatus(ZenithUserGameStatus lastUserGameStatus) {
        this.lastUserGameStatus = lastUserGameStatus;
    }

    public Long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(Long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public void reset() {
        lastUserGameStatus = null;
    }

    static class Holder {
        static ZenithOnLineManager INSTANCE = new ZenithOnLineManager();

        private Holder() {
        }
    }
}
