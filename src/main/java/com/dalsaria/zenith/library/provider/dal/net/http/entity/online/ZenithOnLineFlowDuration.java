package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

/**
 * When a part of the round (the win, the winners) is shown: from timeStart to timeEnd on the video's clock.
 */
public class ZenithOnLineFlowDuration {
    @SerializedName("timestart")
    private Long timeStart;
    @SerializedName("timeend")
    private Long timeEnd;

    public Long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }
}
