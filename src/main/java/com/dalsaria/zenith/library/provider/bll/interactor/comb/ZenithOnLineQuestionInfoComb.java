package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;

/**
 * A put question as the round shows it: the question, the player's state, the game, the question
 * last shown (as saved JSON) and the server's clock.
 */
public class ZenithOnLineQuestionInfoComb {
    private final Long nowTime;
    private ZenithOnLineQuestionInfo onLineQuestionInfo;
    private ZenithUserGameStatus userGameStatus;
    private ZenithGameInfo gameInfo;
    private String lastSavedQuestionInfo;

    public ZenithOnLineQuestionInfoComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(ZenithOnLineQuestionInfo onLineQuestionInfo) {
        this.onLineQuestionInfo = onLineQuestionInfo;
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

    public String getLastSavedQuestionInfo() {
        return lastSavedQuestionInfo;
    }

    public void setLastSavedQuestionInfo(String lastSavedQuestionInfo) {
        this.lastSavedQuestionInfo = lastSavedQuestionInfo;
    }
}
