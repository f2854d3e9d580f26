package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The game's state, as the server sends it (gameStatus).
 */
public enum ZenithGameStatus {
    NOT_STARTED(0),
    PLAYING(1),
    FINISHED(2);

    public final int code;

    ZenithGameStatus(int code) {
        this.code = code;
    }

    /** The status with this code, or null. */
    public static ZenithGameStatus convert(Integer code) {
        if (code != null) {
            for (ZenithGameStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
        }
        return null;
    }
}
