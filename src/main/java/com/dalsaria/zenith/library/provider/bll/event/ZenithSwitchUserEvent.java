package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** Asks for a switch to this user (USER_NOT_LOGIN to sign out), with the reason to show. */
public class ZenithSwitchUserEvent {
    private final ZenithUser user;
    private String switchReason;

    public ZenithSwitchUserEvent(ZenithUser user) {
        this.user = user;
    }

    public ZenithUser getUser() {
        return user;
    }

    public String getSwitchReason() {
        return switchReason;
    }

    public void setSwitchReason(String switchReason) {
        this.switchReason = switchReason;
    }
}
