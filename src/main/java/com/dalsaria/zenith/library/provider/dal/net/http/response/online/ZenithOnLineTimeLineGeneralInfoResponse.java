package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /v1/gameline/: the game's video, its length (ms), its timeline, the game and the
 * player's state.
 */
public class ZenithOnLineTimeLineGeneralInfoResponse extends ZenithBaseHttpResponse {
    private String videoUrl;
    private Long duration;
    @SerializedName("timeline")
    private List<ZenithOnLineTimeLine> onLineTimeLineList;
    private ZenithGameInfo gameInfo;
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus gameUserStatus;

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public ZenithUserGameStatus getGameUserStatus() {
        return gameUserStatus;
    }
}
