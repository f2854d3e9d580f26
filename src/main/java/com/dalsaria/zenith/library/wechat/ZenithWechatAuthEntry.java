package com.dalsaria.zenith.library.wechat;

import java.io.Serializable;

/** A WeChat sign-in answer as it is broadcast: its state and the code the server signs in with. */
public class ZenithWechatAuthEntry implements Serializable {
    private final String state;
    private final String code;

    public ZenithWechatAuthEntry(String state, String code) {
        this.state = state;
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }
}
