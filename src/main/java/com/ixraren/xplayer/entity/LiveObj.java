package com.ixraren.xplayer.entity;

/** The live window of a channel in a play answer. */
public class LiveObj {
    private String start;
    private String end;

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
