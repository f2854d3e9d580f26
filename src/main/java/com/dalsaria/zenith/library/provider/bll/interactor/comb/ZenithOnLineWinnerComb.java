package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import java.util.List;

/**
 * The winners of the round, how long they are shown, the player's state, the game and which winner list was shown already.
 */
public class ZenithOnLineWinnerComb {
    private final Long nowTime;
    private ZenithOnLineFlowDuration onLineFlowDuration;
    private List<ZenithOnLineWinner> winnerList;
    private ZenithUserGameStatus zenithUserGameStatus;
    private ZenithGameInfo zenithGameInfo;
    private String winnerShowedStatus;

    public ZenithOnLineWinnerComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public ZenithOnLineFlowDuration getOnLineFlowDuration() {
        return onLineFlowDuration;
    }

    public void setOnLineFlowDuration(ZenithOnLineFlowDuration onLineFlowDuration) {
        this.onLineFlowDuration = onLineFlowDuration;
    }

    public List<ZenithOnLineWinner> getWinnerList() {
        return winnerList;
    }

    public void setWinnerList(List<ZenithOnLineWinner> winnerList) {
        this.winnerList = winnerList;
    }

    public ZenithUserGameStatus getZenithUserGameStatus() {
        return zenithUserGameStatus;
    }

    public void setZenithUserGameStatus(ZenithUserGameStatus zenithUserGameStatus) {
        this.zenithUserGameStatus = zenithUserGameStatus;
    }

    public ZenithGameInfo getZenithGameInfo() {
        return zenithGameInfo;
    }

    public void setZenithGameInfo(ZenithGameInfo zenithGameInfo) {
        this.zenithGameInfo = zenithGameInfo;
    }

    public String getWinnerShowedStatus() {
        return winnerShowedStatus;
    }

    public void setWinnerShowedStatus(String winnerShowedStatus) {
        this.winnerShowedStatus = winnerShowedStatus;
    }
}
