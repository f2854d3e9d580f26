package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * A player's state in the running game, as the server sends it (userStatus).
 */
public enum ZenithUserStatus {
    NOT_LOGIN(0),
    WATCHING(1),
    CAN_ANSWER(2),
    OUT(3);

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
