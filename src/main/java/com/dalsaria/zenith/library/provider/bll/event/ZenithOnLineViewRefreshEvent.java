package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** After an answer is shown: the player as the server gave it and whether a revive card was used. */
public class ZenithOnLineViewRefreshEvent {
    private final ZenithUser user;
    private final Boolean cardUsed;

    public ZenithOnLineViewRefreshEvent(ZenithUser user, Boolean cardUsed) {
        this.user = user;
        this.cardUsed = cardUsed;
    }

    public ZenithUser getUser() {
        return user;
    }

    public Boolean getCardUsed() {
        return cardUsed;
    }
}
