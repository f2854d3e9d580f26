package com.ixraren.ottplayer.ad;

/** The event types of the ad error log (BipReport's "et"). */
public enum AdErrorCode {
    REQ_VAST_FAIL(1),
    REQ_THIRD_VAST_FAIL(2),
    REQ_JP_FAIL(3),
    REQ_THIRD_MONITOR_FAIL(4);

    private final int code;

    AdErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
