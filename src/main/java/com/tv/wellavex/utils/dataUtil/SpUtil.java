package com.tv.wellavex.utils.dataUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.tv.wellavex.TV_application;

/** The old screens' stored settings: one preferences file (SpName), values by SpKey. */
public class SpUtil {

    private static SharedPreferences prefs() {
        return TV_application.getInstance().getSharedPreferences(SpName.CONFIG.name, Context.MODE_PRIVATE);
    }

    public static String getString(SpKey key, String defValue) {
        return prefs().getString(key.key, defValue);
    }

    public static void putString(SpKey key, String value) {
        prefs().edit().putString(key.key, value).apply();
    }

    public static boolean getBoolean(SpKey key, boolean defValue) {
        return prefs().getBoolean(key.key, defValue);
    }

    public static void putBoolean(SpKey key, boolean value) {
        prefs().edit().putBoolean(key.key, value).apply();
    }

    public static int getInt(SpKey key, int defValue) {
        return prefs().getInt(key.key, defValue);
    }

    public static void putInt(SpKey key, int value) {
        prefs().edit().putInt(key.key, value).apply();
    }

    public static boolean hasKey(SpKey key) {
        return prefs().contains(key.key);
    }

    //需要保存的数据在内部创建
    public static enum SpKey
    {
        LOCATION_START_TIME("location_start_time"),
        CITY_CODE("city_code"),
        /**
         * HAS_INSTALLED_APP is stored as "is_first_install_app", so search by both names.
         */
        HAS_INSTALLED_APP("is_first_install_app"), HOME_DATA_UPDAT("home_data_updat"), LIVE_DATA_UPDAT("live_data_updat"), FILM_DATA_UPDAT("film_data_updat"), VARIETY_DATA_UPDAT("variety_data_updat"), TELEPLAY_DATA_UPDAT("teleplay_data_updat"),
        HOME_DATA_UPDATE_TIME("update_time"),
        USER_ID("user_id"), USER_NAME("user_name"), USER_HEADER("user_header"), IS_LOGIN("is_login"), RECOMMEND_NOT_REMIND("recommend_not_remind"), NEARBY_IMG_URL("nearby_img_url"),
        UPDATE_DATE("gengxin_Date"),
        HISTORY_IMG_URL("history_img_url"),
        IS_POPPED_DUTY_DIALOG("is_popped_duty_dialog"),
        GET_START_APP_TIME("start_app_time"),
        IS_INPUT_METHOD("is_input_method"),
        PRE_VERSION_CODE("pre_version_code"),
        USER_SELECT_LOCAL_ID("user_select_local_id"),
        /**
         * This key keeps its uppercase form, and keys match case exactly.
         */
        SP_KEY_SWITCH_SHORT_SID("SP_KEY_SWITCH_SHORT_SID"),
        INSTALL_SILENCE("install_silence"),
        SP_KEY_MAIN_SHORT_REMINDED("sp_key_main_short_reminded"),
        SP_KEY_MAIN_SHORT_DATA("sp_key_main_short_data"),
        SP_KEY_PLAY_MODE_IS_DXVA("sp_key_play_mode_is_DXVA"),
    	SP_KEY_HOME_SHORTRE_RANDOM("sp_key_home_shortre_random"),
        SP_KEY_PLAY_MODE("sp_key_play_mode"),

    	SP_KEY_SOURCE_VIDEO_UNSELECTED("video_source_video_unselected"),

        SP_KEY_CINEMA_NEW_SHOW("sp_key_cinema_new_show"),
    	SP_KEY_CHILD_LOCKNEW_SHOW("sp_key_child_locknew_show"),
    	SP_KEY_CHILD_LOCK("sp_key_child_lock"),
        SP_KEY_IS_SHOW_WHEEL_SURF("sp_key_is_show_wheel_surf"),
    	SP_KEY_DRAW_ICON("sp_key_draw_icon"),
    	SP_KEY_DRAW_PIC("sp_key_draw_pic"),
    	SP_KEY_IS_SHOW_SHORT_VIDEO_AD("sp_key_is_show_short_video_ad");

    	/**
    	 * The key string, not the constant name, is what is stored, so constants can be renamed freely
    	 * but changing a string leaves values saved under the old one unread.
    	 */
    	public String key;
        SpKey(String key)
        {
            this.key = key;
        }
    }

    enum SpName
    {
        /**
         * "config" names the store; changing it loses earlier saved values.
         */
        CONFIG("config");
        public String name;
        SpName(String name)
        {
            this.name = name;
        }
    }
}
