package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/** The server's clock and the player's state, posted by each game answer that carries them. */
public class ZenithSyncEvent {
    private final Long currentTime;
    private final ZenithUserGameStatus userGameStatus;
    private final Object extra;

    public ZenithSyncEvent(Long currentTime, ZenithUserGameStatus userGameStatus, Object extra) {
        this.currentTime = currentTime;
        this.userGameStatus = userGameStatus;
        this.extra = extra;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public Object getExtra() {
        return extra;
    }
}
