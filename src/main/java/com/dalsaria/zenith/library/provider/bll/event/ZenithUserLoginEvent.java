package com.dalsaria.zenith.library.provider.bll.event;

/** A third-party login gave this union id. */
public class ZenithUserLoginEvent {
    private final String unionid;

    public ZenithUserLoginEvent(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
}
