/*
 * Holds the three live-page payloads (top, hot and extra) alongside four completion flags, one
 * more than there are payloads. isFinished looks only at the flags, so it can be true while the
 * isHas checks are false; those checks require a non-null payload with a non-null, non-empty list.
 */
package com.tv.wellavex.ui.main.live.model;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.video.detail.model.MainPageCommonTopData;

/**
 * 该类用于所有 直播数据的 包装类
 */

public class LiveData implements BaseBean {

    /**
     * Each flag starts false and changes only through its setter. isFinished needs all four,
     * including getLive, which has no payload here.
     */
    public boolean getTop = false;
    public boolean getHot = false;
    public boolean getExtra = false;
    public boolean getLive = false;
    public MainPageCommonTopData liveTopData;
    public LiveHotData liveHotData;
    public NewLiveExtraResponse newLiveExtraResponse;

    public MainPageCommonTopData getLiveTopData() {
        return liveTopData;
    }

    public LiveHotData getLiveHotData() {
        return liveHotData;
    }

    public NewLiveExtraResponse getNewLiveExtraResponse() {
        return newLiveExtraResponse;
    }

    /**
     * True only once all four setters have been called with true, whatever the payloads hold.
     */
    public boolean isFinished() {
        return getLive && getTop && getHot && getExtra;
    }

    public void setLiveTopData(MainPageCommonTopData liveTopData) {
        this.liveTopData = liveTopData;
    }

    public void setLiveHotData(LiveHotData liveHotData) {
        this.liveHotData = liveHotData;
    }

    public void setNewLiveExtraResponse(NewLiveExtraResponse newLiveExtraResponse) {
        this.newLiveExtraResponse = newLiveExtraResponse;
    }

    public boolean isHasTopData() {
        // False when the payload or its item list is null, or the list is empty.
        return liveTopData != null && liveTopData.getItems() != null && !liveTopData.getItems().isEmpty();
    }

    public boolean isHasHotData() {
        return liveHotData != null && liveHotData.getItems() != null && !liveHotData.getItems().isEmpty();
    }

    public boolean isHasExtraData() {
        return newLiveExtraResponse != null && newLiveExtraResponse.getRows() != null && !newLiveExtraResponse.getRows().isEmpty();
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

    public void setGetLive(boolean getLive) {
        this.getLive = getLive;
    }

    @Override
    public String toString() {
        // getLive is left out of this string, so a finished-looking dump can still have isFinished
        // return false.
        return "LiveData{" +
                "liveTopData=" + liveTopData +
                ", liveHotData=" + liveHotData +
                ", newLiveExtraResponse=" + newLiveExtraResponse +
                ", getTop=" + getTop +
                ", getHot=" + getHot +
                ", getExtra=" + getExtra +
                '}';
    }
}
