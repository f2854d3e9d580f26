package com.ixraren.ottplayer.ad.entity;

/** A floating (natant) ad point of the video: its time (s). */
public class NatantStrategyInfo {
    public long time;
}
