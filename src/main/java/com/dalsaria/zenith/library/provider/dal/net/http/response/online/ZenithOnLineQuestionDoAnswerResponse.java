package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

/**
 * Answer of /v1/doanswer/: whether the answer was taken (code) and the player's state after it.
 */
public class ZenithOnLineQuestionDoAnswerResponse extends ZenithBaseHttpResponse {
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus gameUserStatus;

    public ZenithUserGameStatus getGameUserStatus() {
        return gameUserStatus;
    }
}
