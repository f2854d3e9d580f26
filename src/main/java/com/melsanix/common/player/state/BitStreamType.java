package com.melsanix.common.player.state;

/**
 * 码流的状态
 */
public class BitStreamType {

    /**
     * 1080P
     */
    public static int BITSTREAM_1080P = 5;

    /**
     * 1080杜比
     */
    public static int BITSTREAM_1080P_DOLBY = 15;

    /**
     * 1080HEVC
     */
    public static int BITSTREAM_1080P_H265 = 18;

    /**
     * 超清 720P
     */
    public static int BITSTREAM_720P = 4;

    /**
     * 超清 720杜比
     */
    public static int BITSTREAM_720P_DOLBY = 14;

    /**
     * 超清 720HEVC
     */
    public static int BITSTREAM_720P_H265 = 17;

    /**
     * 4K
     */
    public static int BITSTREAM_4K = 10;

    /**
     * 4K杜比
     */
    public static int BITSTREAM_4K_DOLBY = 16;

    /**
     * 4KHEVC
     */
    public static int BITSTREAM_4K_H265 = 19;


    // 高清
    public static int BITSTREAM_HIGH = 2;
    // 标清
    public static int BITSTREAM_STANDARD = 1;

}
