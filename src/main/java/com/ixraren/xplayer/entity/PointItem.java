package com.ixraren.xplayer.entity;

/** A point of a video (title start, tail ...) in a play answer. */
public class PointItem {
    private String type;
    private int time;
    private String title;

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public int getTime() {
        return time;
    }
}
