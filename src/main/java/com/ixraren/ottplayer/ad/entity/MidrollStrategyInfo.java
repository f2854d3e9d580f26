package com.ixraren.ottplayer.ad.entity;

/**
 * A mid-roll ad point of the video: its time (s) and index, whether a countdown shows before it
 * and whether it plays again on a replay; isReplay once it has played.
 */
public class MidrollStrategyInfo {
    public long time;
    public int index;
    public boolean countDownFlag;
    public boolean replay;
    public boolean isReplay;
}
