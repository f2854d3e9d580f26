package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /v1/winner/: the winners, how long they are shown, the player's state and the game.
 */
public class ZenithOnLineWinnerResponse extends ZenithBaseHttpResponse {
    @SerializedName("flowDuration")
    private ZenithOnLineFlowDuration onLineFlowDuration;
    @SerializedName("winnerList")
    private List<ZenithOnLineWinner> winnerList;
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus userGameStatus;
    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;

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
}
