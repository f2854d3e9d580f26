/*
 * Lists jump kinds, each with an integer code. convert maps a code back to its constant by
 * scanning values() and returns UNKNOWN (code -1) for any code not listed.
 */
package com.wellavex.provider.dal.net.http.entity.jump;

public enum JumpType {
    LAUNCHER_INNER(0),
    THIRD_OUTER(1),
    H5(2),
    IMG(3),
    PAGE_REFRESH(4),
    IQIYI(5),
    ETNA_COMMAND(6),
    UNKNOWN(-1);

    public int code;

    JumpType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static JumpType convert(int code) {
        for (JumpType mode : JumpType.values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
