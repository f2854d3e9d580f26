package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * What a point of the game's timeline shows (type).
 */
public enum ZenithTimeLineStatus {
    SHOW_QUESTION(0),
    SHOW_ANSWER(1),
    SHOW_WIN(2),
    SHOW_WINNER(3);

    public final int code;

    ZenithTimeLineStatus(int code) {
        this.code = code;
    }

    /** The status with this code, or null. */
    public static ZenithTimeLineStatus convert(Integer code) {
        if (code != null) {
            for (ZenithTimeLineStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
        }
        return null;
    }
}
