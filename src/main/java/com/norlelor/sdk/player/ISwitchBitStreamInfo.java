package com.norlelor.sdk.player;

/**
 * 清晰度切换相关信息接口
 */
public interface ISwitchBitStreamInfo {
    /**
     * 不支持切换原因
     */
    final class SwitchCode {
        /**
         * 支持切换
         */
        public static final int SUPPORTED = 0;

        /**
         * 关闭 ”多音轨选择“，不支持切换
         */
        public static final int CLOSE_MULTIPLE_AUDIO = 1 << 4;

        /**
         * 关闭 ”门带音频“，不支持切换
         */
        public static final int CLOSE_AUDIO = 1 << 2;

        /**
         * 关闭 ”门带杜比音效“，不支持切换
         */
        public static final int CLOSE_RATE_FOR_AUDIOFORMAT = 1 << 1;

        /**
         * 关闭 ”门带HDR“，不支持切换
         */
        public static final int CLOSE_HDR = 1 << 3;

        /**
         * 关闭 ”门带4K“，不支持切换
         */
        public static final int CLOSE_4K = 1 << 5;

        /**
         * 关闭由于 ”门带画质“，不支持切换
         */
        public static final int CLOSE_RATE_FOR_DEFINITION = 1;

        /**
         * 是否是非法的VipScene切换ViewScene
         */
        public static final int ILLEGAL_SWITCH_STATE = 1 << 6;

        /**
         * 不能解析出是哪个不支持原因
         */
        public static final int UNKNOWN = 1 << 7;
    }

    /**
     * 返回对当前选中码流的限制是某码流的限制，还是某清晰度的限制
     *
     * @see ISwitchBitStreamInfo.SwitchCode
     */
    int unSupportedType();

    /**
     * 当 unSupportedType()==CLOSE_RATE_FOR_DEFINITION 时，返回，否则返回null
     */
    ILevelBitStream getSupportedLevelBitStream();

    /**
     * 当 unSupportedType()==CLOSE_RATE_FOR_DEFINITION 时，返回null，否则返回
     */
    BitStream getSupportedBitStream();
}
