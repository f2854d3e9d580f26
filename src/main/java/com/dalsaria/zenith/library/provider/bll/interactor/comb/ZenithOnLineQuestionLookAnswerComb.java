package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;

/**
 * A question's outcome as the round shows it: the right option with the counts, the player's state, the player (cards) and the game.
 */
public class ZenithOnLineQuestionLookAnswerComb {
    private final Long nowTime;
    private ZenithUserGameStatus userGameStatus;
    private ZenithUser user;
    private ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer;
    private ZenithGameInfo gameInfo;

    public ZenithOnLineQuestionLookAnswerComb(Long nowTime) {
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

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionLookAnswer() {
        return onLineQuestionLookAnswer;
    }

    public void setOnLineQuestionLookAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        this.onLineQuestionLookAnswer = onLineQuestionLookAnswer;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
