/*
 * Plain holder for a player block id and a preload time. Both are kept as unparsed strings, and
 * only the setters change them.
 */
package com.norlelor.video.player.interact.model.bean.preloadblock;

public class InteractPreloadBlockInfo {
    private String mPlayerBlockid;
    private String mPreLoadTime;

    public String getPlayerBlockid() {
        return mPlayerBlockid;
    }

    public void setPlayerBlockid(String mPlayerBlockid) {
        this.mPlayerBlockid = mPlayerBlockid;
    }

    public String getPreLoadTime() {
        return mPreLoadTime;
    }

    public void setPreLoadTime(String mPreLoadTime) {
        this.mPreLoadTime = mPreLoadTime;
    }
}
