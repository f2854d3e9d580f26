package com.ixraren.ottplayer.ad.entity;

/** A mid-roll ad point of the video: its time (s) and index; isReplay once it has played. */
public class MidrollStrategyInfo {
    public long time;
    public int index;
    public boolean isReplay;
}
