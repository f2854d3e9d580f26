package com.ixraren.protocols.databean;

/** Where a play starts, with its position in ms (the same form as {@link EndPos}). */
public enum StartPos {
    NULL(-1),
    USER_SPECIFY(-1),
    WATCH_RECORD_START(-1),
    /** Past a video's opening titles (the head point), when the user skips them. */
    HEAD_START(-1),
    LIVE_SHIFT_SEEK(-1);

    public int pos;

    StartPos(int pos) {
        this.pos = pos;
    }

    public int getValue() {
        return this.pos;
    }

    public StartPos setValue(int pos) {
        this.pos = pos;
        return this;
    }
}
