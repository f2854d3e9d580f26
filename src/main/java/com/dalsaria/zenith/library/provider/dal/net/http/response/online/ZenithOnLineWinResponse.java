package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /v1/win/: the player with the winnings, the game, how long the win is shown and the player's state.
 */
public class ZenithOnLineWinResponse extends ZenithBaseHttpResponse {
    @SerializedName("userInfo")
    private ZenithUser userInfo;
    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;
    @SerializedName("flowDuration")
    private ZenithOnLineFlowDuration flowDuration;
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus gameUserStatus;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithOnLineFlowDuration getFlowDuration() {
        return flowDuration;
    }

    public void setFlowDuration(ZenithOnLineFlowDuration flowDuration) {
        this.flowDuration = flowDuration;
    }

    public ZenithUserGameStatus getGameUserStatus() {
        return gameUserStatus;
    }

    public void setGameUserStatus(ZenithUserGameStatus gameUserStatus) {
        this.gameUserStatus = gameUserStatus;
    }
}
