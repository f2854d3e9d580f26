package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/**
 * The outcome of an answer: the server's code (0 taken), the player's state and the server's clock.
 */
public class ZenithOnLineQuestionDoAnswerComb {
    private final Long nowTime;
    private int code;
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnLineQuestionDoAnswerComb(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }
}
