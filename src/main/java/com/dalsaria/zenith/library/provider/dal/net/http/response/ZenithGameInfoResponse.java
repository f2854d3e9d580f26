package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

/**
 * Answer of /v1/gameinfo/: the next or running game.
 */
public class ZenithGameInfoResponse extends ZenithBaseHttpResponse {
    private ZenithGameInfo gameInfo;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }
}
