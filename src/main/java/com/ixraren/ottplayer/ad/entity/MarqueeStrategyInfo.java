package com.ixraren.ottplayer.ad.entity;

/** A marquee ad point of the video: its time (s) and the text or image it shows. */
public class MarqueeStrategyInfo {
    public long time;
    public String resource;
}
