package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.google.gson.annotations.SerializedName;

/**
 * Answer that carries the player (login, user info, invite code, cash-out).
 */
public class ZenithUserInfoResponse extends ZenithBaseHttpResponse {
    @SerializedName("userInfo")
    private ZenithUser userInfo;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }
}
