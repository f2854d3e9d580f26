package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

import java.util.List;

/**
 * The game's plan as the round follows it: the video, its length, the timeline, the game, the
 * player's state and the server's clock.
 */
public class ZenithOnLineTimeGeneralComb {
    private final Long nowTime;
    private ZenithUserGameStatus userGameStatus;
    private ZenithGameInfo gameInfo;
    private String videoUrl;
    private List<ZenithOnLineTimeLine> onLineTimeLineList;
    private Long duration;

    public ZenithOnLineTimeGeneralComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public void setOnLineTimeLineList(List<ZenithOnLineTimeLine> onLineTimeLineList) {
        this.onLineTimeLineList = onLineTimeLineList;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
