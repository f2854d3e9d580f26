package com.ixraren.ottplayer.app;

import java.util.List;

public class Constants {
    /**
     * Mutable flag: it is not final, so any code may change it.
     */
    public static boolean DATA_DEBUD = false;
    public static boolean CARSOUL_FIRST_TIME = true                     ;
    /**
     * 10 * 1000 ms is 10 seconds.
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
     * Built once, when Constants loads. AppConfig.config.showEngineList is read only then. The
     * reference is final, but the lists stay mutable.
     */
    public static final List<String> vodSettingList = new Constants$1();

    public static final List<String> liveSettingList = new Constants$2();

    /**
     * These same strings fill headtailList, so the stored choice and the list entries match by
     * equals.
     */
    public static final String SKIP_HEAD_TAIL = "开启";
    public static final String HOLD_HEAD_TAIL = "关闭";
    public static final List<String> headtailList = new Constants$3();

    public static final String ORDER_LIST = "列表循环";
    public static final String ORDER_SINGLE = "单集循环";
    public static final List<String> orderList = new Constants$4();

    public static final List<String> engineList = new Constants$5();

    public static final String STR_YEAR = "年";
    public static final String STR_MONTH = "月";

    public static final String PREFERENCE_SCALE = "scale_reference";
    public static final String PREFERENCE_ENG = "engine_preference";
    public static final String PREFERENCE_HEAD_TAIL = "head_tail_reference";
    /** 循环播放偏好设置 */
    public static final String PREFERENCE_ORDER = "order_reference";
    public static final String PREFERENCE_CHANNEL = "channel_id";
    public static final String PREFERENCE_PICTURE = "picture_reference";
    /**
     * Hostname only, with no scheme or port.
     */
    public static final String IP = "media.example"                          ;
    /**
     * Setting item kinds take values 11 to 14.
     */
    public static final int SETTING_ITEM_NORMAL = 11;
    public static final int SETTING_ITEM_CHECKED = 12;
    public static final int SETTING_ITEM_ARROR = 13;
    public static final int SETTING_ITEM_COLLECT = 14;

    /**
     * Play types skip the value 3. A new type needs a value not used here.
     */
    public static final int PLAY_TYPE_VOD = 0;
    public static final int PLAY_TYPE_CAROUSE = 1;
    public static final int PLAY_TYPE_LIVE = 2;
    public static final int PLAY_TYPE_BOOT_AD = 4;
    public static final int PLAY_TYPE_EXPAND = 5;

}
