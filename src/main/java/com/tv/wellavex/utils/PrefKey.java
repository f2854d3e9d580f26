package com.tv.wellavex.utils;

/**
 * Keys of the app's stored settings (the "config" preferences that AppUtils' getConfig and
 * putConfig members read and write); each is the same key string as its SpUtil.SpKey.
 */
public final class PrefKey {
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_HEADER = "user_header";
    public static final String IS_LOGIN = "is_login";
    public static final String RECOMMEND_NOT_REMIND = "recommend_not_remind";
    public static final String IS_POPPED_DUTY_DIALOG = "is_popped_duty_dialog";
    public static final String GET_START_APP_TIME = "start_app_time";
    public static final String IS_FIRST_INSTALL_APP = "is_first_install_app";
    public static final String USER_SELECT_LOCAL_ID = "user_select_local_id";
    public static final String TEST_URL = "test_url";

    private PrefKey() {
    }
}
