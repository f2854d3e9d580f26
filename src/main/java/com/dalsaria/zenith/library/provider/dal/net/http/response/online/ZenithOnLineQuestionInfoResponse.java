package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

/**
 * Answer of /v1/question/: the question put now, the player's state and the game.
 */
public class ZenithOnLineQuestionInfoResponse extends ZenithBaseHttpResponse {
    private ZenithOnLineQuestionInfo onLineQuestionInfo;
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus gameUserStatus;
    private ZenithGameInfo gameInfo;

    public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public ZenithUserGameStatus getGameUserStatus() {
        return gameUserStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }
}
