/*
 * Playback-speed multipliers from 0.75 to 2.0, held as mutable static floats.
 */
package com.melsanix.common.player.state;

/**
 * 速率字段
 */
public class PlayRateState {

    public static float SPEED75X = 0.75F;

    public static float SPEED1X = 1F;

    public static float SPEED2X = 1.25F;

    public static float SPEED3X = 1.5F;

    public static float SPEED4X = 2.0F;

}
