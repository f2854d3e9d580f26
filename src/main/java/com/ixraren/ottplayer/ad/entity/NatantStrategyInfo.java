package com.ixraren.ottplayer.ad.entity;

/** A floating (natant) ad point of the video: its time (s), how long it shows (s) and its page. */
public class NatantStrategyInfo {
    public long time;
    public int duration;
    public String url;
}
