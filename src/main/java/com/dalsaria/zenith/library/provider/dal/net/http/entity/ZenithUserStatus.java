package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * A player's state in the running game, as the server sends it (userStatus): 0 not signed in,
 * 1 may answer, 2 out of the game, 3 came late (watches only).
 */
public enum ZenithUserStatus {
    NOT_LOGIN(0),
    CAN_ANSWER(1),
    OUT(2),
    WATCHING(3);

    public final int code;

    ZenithUserStatus(int code) {
        this.code = code;
    }

    /** The status with this code, or null. */
    public static ZenithUserStatus convert(Integer code) {
        if (code != null) {
            for (ZenithUserStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
        }
        return null;
    }
}
