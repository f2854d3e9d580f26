package com.melsanix.common.player.state;

public class SeekState {

    /**
     * 卡点 广告时间 seek 状态
     */
    public static int SEEKADFORWARD = 3301;
    /**
     * 3301 and 3302 are also VideoRatio values, so a bare int does not say which set it came from.
     */
    public static int SEEKADBACK = 3302;

}
