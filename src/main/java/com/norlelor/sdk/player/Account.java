package com.norlelor.sdk.player;

/**
 * A user account of the video service. An outside account is one the host app signed in, known to
 * the SDK by its id (an md5 of the host's user) and an optional token.
 */
public class Account {

    private final String mUserId;
    private final String mOpenId;

    private Account(String userId, String openId) {
        mUserId = userId;
        mOpenId = openId;
    }

    public static Account createOutsideAccount(String userId, String token) {
        return new Account(userId, token);
    }

    public String getUserId() {
        return mUserId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    @Override
    public String toString() {
        return "Account{userId=" + mUserId + "}";
    }
}
