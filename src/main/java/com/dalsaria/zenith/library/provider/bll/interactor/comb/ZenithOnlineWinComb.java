package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/**
 * The round's winnings: the game, the player, how long the win is shown and the player's state.
 */
public class ZenithOnlineWinComb {
    private final Long nowTime;
    private ZenithGameInfo gameInfo;
    private ZenithUser user;
    private ZenithOnLineFlowDuration duration;
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnlineWinComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithOnLineFlowDuration getDuration() {
        return duration;
    }

    public void setDuration(ZenithOnLineFlowDuration duration) {
        this.duration = duration;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }
}
