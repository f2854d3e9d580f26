/*
 * Integer codes for UI-relevant player states. STATE_ERROR is -1 and STATE_IDLE is 0, and the
 * other codes run from 1 to 10 with no code 5.
 */
package com.melsanix.common.player.logic.common;

/**
 * 需要播放器刷新ui的状态，不止关注播放器的状态。
 */
public class PlayerState {

    public static final int STATE_BUFFERING_PAUSED = 9;
    public static final int STATE_BUFFERING_PLAYING = 8;
    public static final int STATE_ERROR = -1;
    public static final int STATE_ERROR_NET_DISCONNECT = 7;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 6;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PLAY_END = 10;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PREPARING = 1;
}
