/*
 * Collects the results of three separate loads (top, hot and extra) and tracks two things for
 * each: whether the load has reported, and whether it brought any items. The isHas checks test
 * whether data is present. The three get flags, set by callers through their setters, record
 * completion. isFinished combines only the flags, so a load that finished with nothing still
 * counts as done.
 */
package com.tv.wellavex.ui.main.live;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;

public class LiveData implements BaseBean {

    /**
     * These fields are package-private, so code in this package can assign them without the
     * setters; they start null.
     */
    LiveTopData liveTopData;
    LiveHotData liveHotData;
    LiveExtraData liveExtraData;

    private boolean getTop = false;
    private boolean getHot = false;
    private boolean getExtra = false;

    public boolean isHasTopData() {
        return this.liveTopData != null && this.liveTopData.getItems() != null && !this.liveTopData.getItems().isEmpty();
    }

    public boolean isHasHotData() {
        return this.liveHotData != null && this.liveHotData.getItems() != null && !this.liveHotData.getItems().isEmpty();
    }

    public boolean isHasExtraData() {
        return this.liveExtraData != null && this.liveExtraData.getRows() != null && !this.liveExtraData.getRows().isEmpty();
    }


    /**
     * For example, after setGetTop(true) and setGetHot(true), with hot holding an empty list,
     * isHasHotData is false and this method returns false until setGetExtra(true) is called.
     */
    public boolean isFinished() {
        return this.getTop && this.getHot && this.getExtra;
    }

    public void setGetTop(boolean getTop) {
        this.getTop = getTop;
    }

    public void setGetHot(boolean getHot) {
        this.getHot = getHot;
    }

    public void setGetExtra(boolean getExtra) {
        this.getExtra = getExtra;
    }

    public LiveTopData getLiveTopData() {
        return this.liveTopData;
    }

    public void setLiveTopData(LiveTopData liveTopData) {
        this.liveTopData = liveTopData;
    }

    public LiveHotData getLiveHotData() {
        return this.liveHotData;
    }

    public void setLiveHotData(LiveHotData liveHotData) {
        this.liveHotData = liveHotData;
    }

    public LiveExtraData getLiveExtraData() {
        return this.liveExtraData;
    }

    public void setLiveExtraData(LiveExtraData liveExtraData) {
        this.liveExtraData = liveExtraData;
    }


    @Override
    public String toString() {
        return "LiveData{" +
                "liveTopData=" + liveTopData +
                ", liveHotData=" + liveHotData +
                ", liveExtraData=" + liveExtraData +
                ", getTop=" + getTop +
                ", getHot=" + getHot +
                ", getExtra=" + getExtra +
                '}';
    }
}
