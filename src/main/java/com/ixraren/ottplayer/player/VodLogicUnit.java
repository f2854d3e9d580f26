package com.ixraren.ottplayer.player;

/** Key codes of the VOD player's actions, as the app assigns them. */
public class VodLogicUnit {
    public int[] UNIT_SHOW_ACTIVEINFO;
    public int[] UNIT_DISMISS_ACTIVEINFO;
    public int[] UNIT_SHOW_PLAY_SETTING;
    public int[] UNIT_COLLECTION;
    public int[] UNIT_PAUSE;
    public int[] UNIT_RESUME;
    public int[] UNIT_SEEKFORWARD;
    public int[] UNIT_SEEKBACKWARD;
}
