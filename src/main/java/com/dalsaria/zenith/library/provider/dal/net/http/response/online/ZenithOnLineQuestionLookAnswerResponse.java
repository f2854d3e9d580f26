package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of /v1/answer/: the right option with the counts, the player (cards), the player's state and the game.
 */
public class ZenithOnLineQuestionLookAnswerResponse extends ZenithBaseHttpResponse {
    @SerializedName("onLineQuestionAnswer")
    private ZenithOnLineQuestionLookAnswer onLineQuestionAnswer;
    @SerializedName("userInfo")
    private ZenithUser user;
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus gameUserStatus;
    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionAnswer() {
        return onLineQuestionAnswer;
    }

    public void setOnLineQuestionAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionAnswer) {
        this.onLineQuestionAnswer = onLineQuestionAnswer;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithUserGameStatus getGameUserStatus() {
        return gameUserStatus;
    }

    public void setGameUserStatus(ZenithUserGameStatus gameUserStatus) {
        this.gameUserStatus = gameUserStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
