package com.ixraren.ottplayer.ad.entity;

/**
 * A marquee ad point of the video: its time (s), how long it shows (s), the image it shows (its
 * address and type) and the scrolling text's font and colours.
 */
public class MarqueeStrategyInfo {
    public long time;
    public int duration;
    public String ImgUrl;
    public String type;
    public String horseFont;
    public String horseFontColor;
    public String horseImgColor;
}
