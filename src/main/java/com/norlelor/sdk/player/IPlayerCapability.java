/*
 * Defines shared constants for the player SDK as nested holder classes with no methods.
 * PlaybackMethod gives int codes for which player handles a feature, and CapabilityStatus gives
 * int states for a feature setting. CapabilityFeature holds string keys for on-demand and live
 * features, plus long bit masks for codec, resolution, frame rate, range and audio combinations.
 * CapabilitySceneType lists int scene types.
 */
package com.norlelor.sdk.player;

/**
 * SDK Dynamic Capability 接口
 */
public class IPlayerCapability {
	
	/**
	 * 用户PlayerFeature设置值
	 */
	public static final class PlaybackMethod{
		/**
		 * VIDEO_SYSTEM, SPEED_SYSTEM and DOLBY_SYSTEM_ATSC all equal 1, and the three PUMA codes
		 * all equal 2, so a stored int cannot tell these apart. Only DOLBY_SYSTEM_DVB (11)
		 * differs. The 1 and 2 split matches the note on the PUMA_PLAYER key.
		 */
		public static final int IDLE=0;
		public static final int VIDEO_SYSTEM=1;
		public static final int SPEED_SYSTEM=1;
		public static final int DOLBY_SYSTEM_ATSC = 1;
		public static final int DOLBY_SYSTEM_DVB = 11;

        public static final int VIDEO_PUMA=2;
        public static final int SPEED_PUMA=2;
		public static final int DOLBY_PUMA=2;
    }
	
	/**
	 * 用户PlayerFeature设置状态
	 */
	public static final class CapabilityStatus{
		/**
		 * The sign carries the on or off choice: both disable states are zero or negative (0, -1)
		 * and both enable states are positive (1, 2).
		 */
		public static final int UNKNOWN_DISABLE = 0;//状态未知，且不打开
		public static final int KNOWN_DISABLE = -1;//状态已知，且不打开
		public static final int UNKNOWN_ENABLE = 2; //状态未知，但需要打开
		public static final int KNOWN_ENABLE = 1;//状态已知，打开
	}
	
	/**
	 * 静态配置项
	 */
	public static final class CapabilityFeature{
		//播放Puma还是系统播放器
		public static final String PUMA_PLAYER = "PumaPlayer";//1、系统播放器，2Puma
		/************点播**********/

		//点播支持帧率区分60
		public static final String VOD_60 = "vodP60";

		//点播支持分辨率区分
		public static final String VOD_H264= "vodH264";
		public static final String VOD_H211 = "vodH211";
		public static final String VOD_1080P50 = "vod1080P50";
		public static final String VOD_VOD_4K_HIGH = "vod4KHigh";

		public static final String VOD_X1080P = "vodX1080P";
		public static final String VOD_4K_H264 = "vod4KH264";
		public static final String VOD_4K_H211= "vod4KH211";

        /**
         * Each combined key joins a resolution key with a codec suffix, for example vodX1080P with
         * H264 gives "vodX1080PH264". The live keys below follow the same pattern with a "live"
         * prefix.
         */
        public static final String VOD_X1080P_H264 = "vodX1080PH264";
        public static final String VOD_X1080P_H211 = "vodX1080PH211";
        public static final String VOD_1080P50_H264 = "vod1080P50H264";
        public static final String VOD_1080P50_H211 = "vod1080P50H211";

		public static final String VOD_8K = "vod8K";
		//点播功能支持HDR区分
		public static final String VOD_HDR10 = "vodHdr10";
		public static final String VOD_DOLBYVISION = "vodDolbyVision";
		//点播支持Dolby区分
		public static final String VOD_DOLBY = "vodDolby";

		//点播支持音频DTS解码
		public static final String VOD_DTS = "vodDts";

        public static final String VOD_EDR = "vodEdr";
        public static final String VOD_EDR_H264 = "vodEdrH264";
        public static final String VOD_EDR_H211 = "vodEdrH211";

		/************直播**********/

		//直播能力分辨率
		public static final String LIVE_H264= "liveH264";
		public static final String LIVE_H211 = "liveH211";
		public static final String LIVE_1080P50 = "live1080P50";

		public static final String LIVE_X1080P = "liveX1080P";
		public static final String LIVE_4K_H264 = "live4KH264";
		public static final String LIVE_4K_H211= "live4KH211";

        public static final String LIVE_X1080P_H264 = "liveX1080PH264";
        public static final String LIVE_X1080P_H211 = "liveX1080PH211";
        public static final String LIVE_1080P50_H264 = "live1080P50H264";
        public static final String LIVE_1080P50_H211 = "live1080P50H211";

		public static final String LIVE_8K = "live8K";


		//直播HDR能力
		public static final String LIVE_HDR10 = "liveHdr10";
		public static final String LIVE_DOLBYVISION = "liveDolbyVision";

		//直播杜比能力
		public static final String LIVE_DOLBY = "liveDolby";

		//直播dts能力
		public static final String LIVE_DTS = "liveDts";

        public static final String LIVE_EDR_H264 = "liveEdrH264";
        public static final String LIVE_EDR_H211 = "liveEdrH211";


        /************极速播放**********/

		public static final String SPEED_PLAYBACK = "SpeedPlayback";

		/************能力位掩码**********/

		public static long sAvc1080P25Sdr = 0b1001_0000_0100_1000L ;
		public static long sAvc1080P25Edr = 0b1_0001_0000_0100_1000L ;
		public static long sHevc1080P25Sdr = 0b1001_0000_0101_0000L ;
		public static long sHevc1080P25Edr = 0b1_0001_0000_0101_0000L ;
		public static long sHevc1080P25Hdr10 = 0b1_1001_0000_0101_0000L ;

		public static long sHevc1080P25DV = 0b10_0001_0000_0101_0000L ;

		/**
		 * Each 4K mask equals its 1080P counterpart with bit 0x80 also set, for example 0x9050
		 * becomes 0x90D0, and 0x21050 becomes 0x210D0.
		 */
		public static long sHevc4K25Sdr = 0b1001_0000_1101_0000L ;
		public static long sHevc4K25Edr = 0b1_0001_0000_1101_0000L ;
		public static long sHevc4K25Hdr10 = 0b1_1001_0000_1101_0000L ;

		public static long sHevc4K25DV = 0b10_0001_0000_1101_0000L ;

		public static long sAvc4K25Sdr = 0b1001_0000_1100_1000L ;
		public static long sAvc4K25Edr = 0b1_0001_0000_1100_1000L ;

		/**
		 * Both 60 fps masks contain sFps60 (0x2000), which the 25 fps masks lack: compare 0xA050
		 * with 0x9050.
		 */
		public static long sHevc1080P60Sdr = 0b1010_0000_0101_0000L ;
		public static long sHevc4K60Sdr = 0b1010_0000_1101_0000L ;

		public static long sHevc4KHigh25Sdr = 0b1001_0001_0001_0000L ;
		public static long sHevc8K25Sdr = 0b1001_0001_0101_0000L ;
		public static long sHevc4KHigh60Sdr = 0b1010_0001_0001_0000L ;
		public static long sAvc1080P60Sdr = 0b1010_0000_0100_1000L ;

		/**
		 * Equals sAvc1080P25Sdr (0x9048) with bit 0x2 added.
		 */
		public static long sPumaPlayer = 0b1001_0000_0100_1010L ;
		public static long sEac3 = 0b1000_0000_0000_0000_0000L; //0x80000
		/**
		 * Contains every bit of sEac3 plus 0x40000.
		 */
		public static long sDts = 0b1100_0000_0000_0000_0000L; //0xC0000

		//Speed
		public static long sFastSpeed = 0b10_0000_0000_0000_0000_0000_0000L;
		public static long s1080P25SdrFastSpeed = 0b10_0000_0000_1001_0000_0100_0000L ;

		public static long sAvcEdr = 0b1_0000_0000_0000_1000L ;
		public static long sHevcEdr = 0b1_0000_0000_0001_0000L ;
		public static long sHevcDV = 0b10_0000_0000_0001_0000L ;

		/**
		 * The int shifts are widened to long, giving 0x4000 and 0x2000.
		 */
		public static long sFps120 = 1 << 14;
		public static long sFps60 = 1 << 13;

		public static long sHevcHdr10 = 0b1_1000_0000_0001_0000L ;

		public static long sHevcCuvaHdr = 0b10_1000_0000_0001_0000L ;
		/**
		 * 1 << 19 is 0x80000, the same value as sEac3.
		 */
		public static long sEac3Base = 1 << 19;
		/**
		 * Each Base mask repeats a mask above: sHevcFps60Base equals sHevc1080P60Sdr,
		 * sHevcHdr10Base equals sHevc1080P25Hdr10, sAvcFps60Base equals sAvc1080P60Sdr and
		 * sFastSpeedBase equals s1080P25SdrFastSpeed.
		 */
		public static long sHevcFps60Base = 0b1010_0000_0101_0000L ;
		public static long sHevcHdr10Base = 0b1_1001_0000_0101_0000L ;
        public static long sHevcEdrBase = 0b1_0001_0000_0101_0000L ;
		public static long sAvcEdrBase = 0b1_0001_0000_0100_1000L ;
		public static long sAvcFps60Base = 0b1010_0000_0100_1000L ;
		public static long sFastSpeedBase = 0b10_0000_0000_1001_0000_0100_0000L ;
		public static long sHevcDVBase = 0b10_0001_0000_0101_0000L ;
	}

	/**
	 * 动态配置项
	 */
	public static final class CapabilitySceneType{
		/**
		 * These int scene types run from 1 to 4 and are separate from the string keys above.
		 */
		public static final int CAPABILITY_HIGH_FR = 1; //plugin capability 高帧率（>30fps)
		public static final int CAPABILITY_DOLBY = 2; //plugin capability dolby audio
		public static final int CAPABILITY_4K = 3; //plugin capability 4k
		public static final int CAPABILITY_HIGH_DYNAMICRANGE_4k = 4; //plugin capability 4k high dynamic range
	}
}
