/*
 * Declares how player code reads settings. Four getters take a string key and return an int, a
 * String or a boolean, and getAdaptationValueToBoolean is a separate boolean read. The nested Keys
 * class holds the key strings that callers pass in. Values holds four int codes for adaptation
 * items: 0 and -1 both mean closed and 1 and 2 both mean open, so neither a sign test nor a zero
 * test separates open from closed. Types holds int codes 0 to 3 for the configuration source. No
 * state or call order is fixed here, so each implementation decides how a key maps to a stored
 * value and what a missing key yields.
 */
package com.norlelor.sdk.player;

/**
 * No getter takes a default argument, so the result for an absent or null key is left to the
 * implementation. A caller that must tell an unset entry from false or 0 cannot do so through this
 * interface alone.
 */
public interface IConfigProvider {

	/**
	 * 获取Int类型的配置数据
	 *
	 * @param key
	 * @return int类型的配置值
	 */
	int getInt(String key);

	/**
	 * 获取String类型配置数据
	 *
	 * @param key
	 * @return String 类型配置值
	 */
	String getString(String key);

	/**
	 * 获取boolean类型配置数据
	 *
	 * @param key
	 * @return boolean类型的配置值
	 */
	boolean getBoolean(String key);

	/**
	 * 获取adaptation boolean类型配置数据
	 *
	 * @param key
	 * @return boolean类型的配置值
	 */
	boolean getAdaptationValueToBoolean(String key);

	/**
	 * 配置项的Key
	 */
	class Keys {
		/**
		 * 是否启用起播播放器
		 */
		public static final String kKeyEnableStartupPlayer = "enable_startup_player";

		/**
		 * mediaplayer jni函数通道
		 */
		public static final String kKeyMediaPlayerMp4 = "mediaplayer_mp4";

		/**
		 * mediaplayer setVolume开关
		 */
		public static final String kKeyMediaPlayerSetVolume = "mediaplayer_set_volume";

		/**
		 * 是否关闭校验PlayerThread播放线程阻塞
		 */
		public static final String kKeyCloseCheckPlayerthreadBlock = "b_close_check_playerthread_block";

		/**
		 * 开发者选项模式id值
		 */
		public static final String kKeyDevelopMode = "develop_mode";

		/**
		 * 本地播放时是否使用fd
		 */
		public static final String kKeyUseFdForLocalPlayback = "use_fd_local_playback";

		/**
		 * 开发者选项码流json配置
		 */
		public static final String kKeyDevelopBitstreamJson = "develop_bitstream_json";

		/**
		 * 是否从调试页面启动播放器
		 */
		public static final String kKeyStartPlayerFromDebugPage = "start_player_from_debug_page";

		/**
		 * APM配置
		 */
		public static final String kKeyGalaApmCfg = "gala_apm_cfg";

		/**
		 * 日志级别
		 */
		public static final String kKeyLogLevel = "log_level";

		/**
		 * 是否使用debug模式的so库
		 */
		public static final String kKeyEnableSoDebug = "enable_so_debug";

		/**
		 * 是否使用android.util.Log输出log
		 */
		public static final String kKeyEnableLogcat = "enable_logcat";

		/**
		 * 码流匹配规则字段
		 */
		public static final String kKeyMatchOriginalBitStream = "b_match_org_bs";

		/**
		 * 是否禁用Java异步播放线程
		 */
		public static final String kKeyDisableJavaAsyncPlayer = "disable_java_async_player";

		/**
		 * 播放器能力
		 */
		public static final String kKeyPlayersCapability = "players_capability";
		/**
		 * HDR10 auth is read under two separate keys, one with a sys_ prefix and one with a puma_
		 * prefix. They are distinct strings, so a provider can hold a different value for each,
		 * and a caller must choose which one to query.
		 */
		public static final String kKeySysHdr10Auth = "sys_hdr10_auth";
		/**
		 * Counterpart of kKeySysHdr10Auth above; nothing in this interface ranks one of the two
		 * keys over the other.
		 */
		public static final String kKeyPumaHdr10Auth = "puma_hdr10_auth";

		/**
		 * Uses the same puma_ and sys_ split as the HDR10 pair, here for dv auth, with the puma
		 * key declared first.
		 */
		public static final String kKeyPumaDvAuth = "puma_dv_auth";
		/**
		 * Counterpart of kKeyPumaDvAuth above, looked up as its own entry.
		 */
		public static final String kKeySysDvAuth = "sys_dv_auth";

		/**
		 * 是否支持重新开始播放
		 */
		public static final String kKeySupportStartRestart = "support_start_restart";

		/**
		 * 是否支持WebView覆盖在播放器上
		 */
		public static final String kKeySupportWebViewOverlay = "support_webview_overlay";

		/**
		 * 播放器类型配置
		 */
		public static final String kKeyPlayerTypeConfig = "player_type_config";

		/**
		 * 最后一个ts分片是否可seek
		 */
		public static final String kKeyLastTsSeekable = "last_ts_seekable";

		/**
		 * 播放检查方法配置
		 */
		public static final String kKeyPlayInspectMethod = "play_inspect_methods";

		/**
		 * 是否需要过滤时间戳不连续
		 */
		public static final String kKeyFilterDiscontinuty = "need_filter_discontinuty";

		/**
		 * 多进程开关
		 */
		public static final String kKeyMultiProcessSwitch = "multi_process_switch";

		/**
		 * 是否支持多音轨
		 */
		public static final String kKeySupportMultiAudio = "support_multi_audio_track";

		/**
		 * 是否调用setFixedSize
		 */
		public static final String kKeySetFixedSize = "setFixedSize";

		/**
		 * 是否关闭setFixedSize
		 */
		public static final String kKeySetFixedSizeOff = "set_fixed_size_off";

		/**
		 * 是否支持动画
		 */
		public static final String kKeySupportAnimation = "supportAnimation";

		/**
		 * 是否支持小窗口
		 */
		public static final String kKeySupportSmallWindow = "smallWindow";

		/**
		 * Surface格式
		 */
		public static final String kKeySurfaceFortmat = "surfaceFormat";

		/**
		 * 是否支持广告最大化视图
		 */
		public static final String kKeySupportMaxView = "support_ad_max_view";

		/**
		 * 是否支持缓冲检测
		 */
		public static final String kKeySupportBufferMonitor = "support_buffer_monitor";

		/**
		 * playercap通道值
		 */
		public static final String kKeyPlayerCap = "playercap";

		/**
		 * 当前播放位置校正时长
		 */
		public static final String kKeyCurrentPositionCorrectDuration = "current_position_correct_duration";

		/**
		 * 是否禁用点播动态预加载
		 */
		public static final String kKeyDisableDynamicVodPlayPreload = "disable_dynamic_play_vod_preload";

		/**
		 * 是否显示播放器实验室选项
		 */
		public static final String kKeyShowPlayerLabItem = "show_player_lab_item";

		/**
		 * 是否重置Surface
		 */
		public static final String kKeyResetSurface = "reset_surface";

		/**
		 * 强制视频尺寸模式
		 */
		public static final String kKeyForceVideoSizeMode = "force_video_size_mode";

		/**
		 * 是否使用TextureView
		 */
		public static final String kKeyEnableTextureView = "enable_textureview";

		/**
		 * 是否支持缓存热门影片
		 */
		public static final String kKeySupportCacheHotMovie = "support_cache_hot_movie";

		/**
		 * 预览分段配置
		 */
		public static final String kKeyPreviewAllSplit = "preview_all_split";

		/**
		 * 是否延时销毁Surface
		 */
		public static final String kKeyDelayDestroySurface = "delay_destroy_surface";

		/**
		 * 音轨配置
		 */
		public static final String kKeyAudioTrackConfig = "audio_track_config";

		//起播后是否更新SurfaceView
		public static final String kKeyUpdateSurfaceviewAfterStart = "update_surfaceview_after_start";
		//是否等待Surface区域
		public static final String kKeyPlayerWaitSurfaceRect = "wait_surface_rect";

		//错误配置信息
		public static final String kKeyErrorConfigInfo = "error_config_info";

		/**
		 * 通用播放器json配置
		 */
		public static final String kKeyUniPlayerDataConfig = "uniplayer_data_config_json";

		/**
		 * 是否禁用HCDN多进程
		 */
		public static final String kKeyDisableHcdnMultiProc = "disable_hcdn_multi_proc";

		/**
		 * 是否禁用停止时不释放播放器
		 */
		public static final String kKeyDisableNotReleasePlayerWhenStop = "disable_not_release_player_when_stop";

		/**
		 * 是否开启插件IO均衡
		 */
		public static final String kKeyOpenPluginIOBalance = "open_plugin_io_balance";

		/**
		 * 是否广播播放器能力
		 */
		public static final String kKeyPlayerCapabilityBroadcast = "player_capability_broadcast";

		/**
		 * 是否支持定时记录历史
		 */
		public static final String kKeySupportTimedHistoryRecord = "support_timed_history_record";

		/**
		 * 支持的弹幕行数
		 */
		public static final String kKeyDanmakuRowsSupport = "danmaku_rows_support";

		// 是否禁用点播预加载
		public static final String kKeyDisableVodPlayPreload = "disable_play_vod_preload";

		/**
		 * Positive twin of kKeyDisableVodPlayPreload just above, with
		 * kKeyDisableDynamicVodPlayPreload as a third related key. All three can be set at once,
		 * and which one wins is not decided here.
		 */
		public static final String kKeyEnableVodPlayPreload = "enable_play_vod_preload";

		//是否开启视频预渲染
		public static final String kKeyEnablePrerender = "enable_video_prerender";

		/**
		 * A separate key from kKeySupportBufferMonitor, so stuck monitoring and buffer monitoring
		 * can be switched independently.
		 */
		public static final String kKeySupportStuckMonitor = "support_stuck_monitor";

		/**
		 * Key for the adstart pingback cache. kKeyAdCacheParams further down is a different
		 * string, so the two settings are looked up separately.
		 */
		public static final String kKeyAdstartPingbackCache = "adstart_pingback_cache";

		/**
		 * Delay for focus preload; no unit is given here, so check the implementation before
		 * changing a stored number. It is a separate entry from the kKeyEnableFocusPreLoad switch
		 * below.
		 */
		public static final String kKeyFocusPreloadDelay = "focus_preload_delay";

		/**
		 * 是否开启焦点预加载
		 */
		public static final String kKeyEnableFocusPreLoad = "enable_focus_preload";

		/**
		 * Only the constant is defined here, so changing the string changes which stored entry
		 * every caller reads.
		 */
		public static final String kKeyEnableInteractVideo = "enable_interactive_video";

		/**
		 * This value string is also the prefix of kKeyPauseBeforeSeek and
		 * kKeySupportSeekBeforeStart below. Those two spell out their full strings, so changing
		 * this one does not change them.
		 */
		public static final String kKeyPlayerAdaptationProfile = "player_adaptation_profile";

		/**
		 * Key for the media profile, separate from the player adaptation profile key just above.
		 */
		public static final String kKeyMediaProfile = "media_profile";
		/**
		 * 切换视频时的加载配置
		 */
		public static final String kKeyVideoChangeLoading = "video_change_loading";

		// 焦点预加载用户行为pingback开关
		public static final String kKeyEnableFocusPreLoadUseractPb = "enable_focus_preload_useract_pb";

		// 广告缓存参数
		public static final String kKeyAdCacheParams = "ad_cache_params";

		// 是否开启Puma快速模式
		public static final String kKeyEnablePumaFast = "b_fast_puma";

		// 是否开启通用点播起播
		public static final String kKeyEnableUniversalVodStart = "enable_universal_vod_start";

		// 是否开启厂商快速模式
		public static final String kKeyEnableVendorFast = "b_fast_vendor";

		// 是否开启HCDN清理
		public static final String kKeyHcdnCleanEnabled = "hcdn_clean_enabled";

		// HEVC后台检测配置
		public static final String kKeyHevcBgDetectionConfig = "hevc_bg_detection_config";

		// 是否开启HCDN
		public static final String kKeyOpenHcdn = "open_hcdn";

		// 适配项：seek前是否先暂停
		public static final String kKeyPauseBeforeSeek = "player_adaptation.pause_before_seek";

		// seek预览
		public static final String kKeySeekPreview = "seek_preview";

		// 适配项：是否允许起播前seek
		public static final String kKeySupportSeekBeforeStart = "player_adaptation.permit_seek_before_start";

		// VIP清晰度
		public static final String kKeyVipClarity = "vipclarity";

		// Puma调试设置
		public static final String kKey_Puma_Debug_Settings = "puma_debug_settings";
	}

	/**
	 * 播放器适配项的取值
	 */
	class Values {

        // 已适配且开关关闭
        public static final int vAdapatedClose = -1;
        // 已适配且开关打开
        public static final int vAdapatedOpen = 1;
        // 未适配，开关打开
        public static final int vUnAdapatedOpen = 2;
        // 未适配，开关关闭
        public static final int vUnAdapatedClose = 0;

    }

	/**
	 * 配置获取类别
	 */
	class Types {
		/**
		 * 本地配置文件
		 */
		public static final int tLocalConf = 0;

		/**
		 * 远程配置文件
		 */
		public static final int tRemoteConf = 1;

		/**
		 * 本地配置文件 Json形式
		 */
		public static final int tLocalJson = 2;

		/**
		 * 测试 本地配置文件
		 */
		public static final int tTestLocalConf = 3;

	}
}
