/*
 * Holds app-wide keys, log tag prefixes, setting labels and numeric codes for the player, plus
 * five fixed lists of menu labels built when the class initializes. The vod and live setting lists
 * read AppConfig.config.showEngineList during that initialization, so that config must be ready by
 * then, and later changes to the flag do not alter the lists. The lists are ordinary ArrayLists
 * filled by instance initializer blocks in nested subclasses. The final fields fix only the
 * references, so callers can still change the contents, which every user shares.
 */
package com.ixraren.ottplayer.app;

import java.util.List;
import java.util.ArrayList;

public class Constants {
    /**
     * This flag and the next are not final, so any code can switch them at runtime and every
     * reader sees the shared value.
     */
    public static boolean DATA_DEBUD = false;
    public static boolean CARSOUL_FIRST_TIME = true                     ;
    /**
     * 10 * 1000 gives 10000 milliseconds, that is ten seconds.
     */
    public final static long VIEW_DISMISS_MILLSECOND = 10 * 1000                     ;
    public static final boolean VIEW_DEBUG = false                                   ;
    public final static String TAG_VIEW = "VIEW--"                                   ;
    public final static String TAG_APP = "APP--"                                     ;
    public final static String TAG_PLAYER = "PLAYER--"                               ;
    public final static String TAG_KEYEVENT = "KeyEvent--"                                     ;
    public final static String TAG_FOCUSVIEW = "FocusView--"                                     ;
    public final static String TAG_QOS = "QOS--"                                     ;
    public final static String TAG_AD = "AD--"                                       ;
    public final static String TAG_AD_DATA = "AD_HTTP:"                                  ;
    public final static String TAG_MSG = "MSG--"                                     ;
    public final static String TAG_DB = "DB--"                                       ;
    public final static String PLAY_AD = "PLAY_AD";
    public final static String PLAY_TYPE = "PLAY_TYPE";
    public final static String PLAY_VID = "PLAY_VID";

    /**
     * Vod menu: quality, scale and skip head/tail, then the engine entry only if showEngineList
     * was true at class initialization.
     */
    public static final List<String> vodSettingList = new VodSettingList();

    /**
     * Live menu: the same as the vod menu but without the head/tail entry.
     */
    public static final List<String> liveSettingList = new LiveSettingList();

    /**
     * These mean on and off, and headtailList holds them in that order, on at index 0.
     */
    public static final String SKIP_HEAD_TAIL = "开启";
    public static final String HOLD_HEAD_TAIL = "关闭";
    public static final List<String> headtailList = new HeadTailList();

    /**
     * List loop and single-episode loop, held at indexes 0 and 1 of orderList.
     */
    public static final String ORDER_LIST = "列表循环";
    public static final String ORDER_SINGLE = "单集循环";
    public static final List<String> orderList = new OrderList();

    public static final List<String> engineList = new EngineList();

    public static final String STR_YEAR = "年";
    public static final String STR_MONTH = "月";

    /**
     * Keys for stored preferences; PREFERENCE_CHANNEL has the same text, channel_id, as
     * PlayParameters.APP_CHANNEL_ID.
     */
    public static final String PREFERENCE_SCALE = "scale_reference";
    public static final String PREFERENCE_ENG = "engine_preference";
    public static final String PREFERENCE_HEAD_TAIL = "head_tail_reference";
    /** 循环播放偏好设置 */
    public static final String PREFERENCE_ORDER = "order_reference";
    public static final String PREFERENCE_CHANNEL = "channel_id";
    public static final String PREFERENCE_PICTURE = "picture_reference";
    public static final String IP = "media.example"                          ;
    /**
     * Distinct codes 11 to 14 that tell setting item kinds apart.
     */
    public static final int SETTING_ITEM_NORMAL = 11;
    public static final int SETTING_ITEM_CHECKED = 12;
    public static final int SETTING_ITEM_ARROR = 13;
    public static final int SETTING_ITEM_COLLECT = 14;

    /**
     * Play type codes 0, 1, 2, 4 and 5, each distinct; 3 is not assigned here.
     */
    public static final int PLAY_TYPE_VOD = 0;
    public static final int PLAY_TYPE_CAROUSE = 1;
    public static final int PLAY_TYPE_LIVE = 2;
    public static final int PLAY_TYPE_BOOT_AD = 4;
    public static final int PLAY_TYPE_EXPAND = 5;

    /**
     * These labels are not final, so reassigning one changes it for later readers, but the lists
     * built at class initialization keep the old text.
     */
    public final static class SettingMenu {
            public static String FT = "清晰度";
            public static String SCALE = "画面比例";
            public static String HT = "跳过片头片尾";
            public static String APO = "播放顺序";
            public static String ENG = "播放器";
        }

    /**
     * Key names for playback parameters; they are static, so reading them needs no instance.
     */
    public static class PlayParameters {
        /** 点播 or 直播 */
        public final static String TYPE = "type";
        public final static String USERNAME = "username";
        public final static String TOKEN = "token";
        public final static String USER_TYPE = "userType";
        public final static String USER_LEVEL = "userLevel";

        public final static String B2B_CID = "b2b_cid";
        public final static String PPI = "ppi";
        public final static String CID = "cid";
        /** video_id point to vid */
        public final static String VIDEO_ID = "video_id";
        public final static String PLATFORM = "platform";
        public final static String VVID = "vvid";
        public final static String APP_ID = "appid";
        public final static String APP_VER = "appver";
        public final static String APP_CHANNEL_ID = "channel_id";
        public final static String VOD_START_POS = "startPos";

        /**
         * Keeps the Constants passed to the constructor, and nothing here reads it; the other
         * nested parameter classes repeat this pattern.
         */
        final Constants parent;

        public PlayParameters(Constants constants) {
            this.parent = constants;
        }
    }

    /**
     * Keys for QoS report fields.
     */
    public static class QosParameters {
        public final static String QOS_TYPE = "qosType";
        public final static String QOS_TYPE_NAME = "qosTypeName";
        public final static String QOS_FT = "qosFt";
        /** 机型 */
        public final static String QOS_DEVICE = "device";
        /** 设备类型 */
        public final static String QOS_DEVICE_TYPE = "device_type";
        public final static String QOS_SECTIONID = "sectionId";
        public final static String QOS_TRACEID = "traceId";
        public final static String QOS_ROM_CHANNEL = "rom_channel";
        public final static String QOS_SERIAL = "serial";
        public final static String QOS_APKNAME = "apkName";

        final Constants parent;

        public QosParameters(Constants parent) {
            this.parent = parent;
        }
    }

    /**
     * Seek reason codes 0 to 5, each distinct.
     */
    public static class SeekType {
        public final static int HISTROY_SEEK = 0;
        public final static int FT_SEEK = 1;
        public final static int LOOP_SEEK = 2;
        public final static int HEAD_TAIL_SEEK = 3;
        public final static int SDK_SEEK = 4;
        public final static int USER_SEEK = 5;

        final Constants parent;

        public SeekType(Constants parent) {
            this.parent = parent;
        }
    }

    /**
     * Key names for ad request parameters.
     */
    public static class ADParameters {
        public final static String AD_CHANNEL = "channel";
        public final static String AD_PLATFORM = "ad_platform";
        public final static String AD_CHANNEL_ID = "channelId";
        public final static String AD_POSITION = "position";
        public final static String AD_DEFAULT = "needDefaultAd";
        public final static String AD_ONLINE = "online";

        final Constants parent;

        public ADParameters(Constants parent) {
            this.parent = parent;
        }
    }

    /**
     * 点播
     */
    static final class VodSettingList extends ArrayList<String> {
		/**
		 * ArrayList is Serializable, so this fixes the stream id for this subclass; the live list
		 * uses 10003L.
		 */
		private static final long serialVersionUID = 10002L;

		{
            // Runs in an instance initializer once per new instance, that is once for the single
            // vodSettingList field.
            add(Constants.SettingMenu.FT);
            add(Constants.SettingMenu.SCALE);
            add(Constants.SettingMenu.HT);
			// With showEngineList false the list has three entries; with it true it has four, with
			// the engine last.
			if(AppConfig.config.showEngineList) add(Constants.SettingMenu.ENG);
        }
    }

    /**
     * 直播
     */
    static final class LiveSettingList extends ArrayList<String>
    {
		private static final long serialVersionUID = 10003L;

		{
			// Live order is quality, then scale, then the engine if enabled, which gives two or
			// three entries.
			add(Constants.SettingMenu.FT);
            add(Constants.SettingMenu.SCALE);
			if(AppConfig.config.showEngineList) add(Constants.SettingMenu.ENG);
		}
    }

    static final class HeadTailList extends ArrayList<String>
    {
		{
			// Index 0 is the skip label and index 1 the keep label.
			add(Constants.SKIP_HEAD_TAIL);
			add(Constants.HOLD_HEAD_TAIL);
		}
    }

    /**
     * 循环
     */
    static final class OrderList extends ArrayList<String>
    {
		{
			// List loop comes first, single-episode loop second.
			add(Constants.ORDER_LIST);
			add(Constants.ORDER_SINGLE);
		}
    }

    static final class EngineList extends ArrayList<String> {
		{
			// Two fixed engine labels, the system engine first; unlike the setting lists they
			// ignore configuration.
			add("系统引擎");
			add("PPTV引擎");
		}
    }
}
