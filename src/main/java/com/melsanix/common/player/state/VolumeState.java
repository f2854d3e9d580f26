/*
 * Volume action codes as mutable static ints, with mute at zero.
 */
package com.melsanix.common.player.state;

public class VolumeState {

    /**
     * 音量调节的状态
     */
    public static int VOLUMEREDUCE = 1;
    public static int VOLUMEADD = 2;
    public static int VOLUMEMUTE = 0;


}
