/*
 * Wraps Android SharedPreferences so callers read and write typed values by SpKey constant instead
 * of raw strings. Every accessor resolves its file through getPrefs, which asks the
 * ProviderApplication context for the file named by an SpName, and each overload without an SpName
 * uses CONFIG. Reads return the caller's default when the key is absent. Writes open a fresh
 * editor, set one value and commit it synchronously, so each put call is its own disk write.
 */
package com.wellavex.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.provider.ProviderApplication;
import app.host.base.core.runtime.util.AppInfoUtil;

public class SpUtil {

    /**
     * Maps each constant to the string actually stored in the file; the constant name and the
     * stored string are independent, so renaming a constant keeps saved data, while changing its
     * string leaves earlier values unreachable.
     */
    public enum SpKey {
        LOCATION_START_TIME("location_start_time"),
        USER_ID("user_id_new"),//用户Id
        USER_NAME("user_name_new"),//用户昵称
        USER_HEADER("user_header_new"),//用户头像地址
        IS_LOGIN("is_login_new"),//是否是登录状态

        RECOMMEND_NOT_REMIND("recommend_not_remind"),
        NEARBY_IMG_URL("nearby_img_url"),
        IS_INPUT_METHOD("is_input_method"),
        USER_SELECT_LOCAL_ID("user_select_local_id"),//用户当前选择的城市Id

        SP_KEY_SWITCH_SHORT_SID("SP_KEY_SWITCH_SHORT_SID"),
        INSTALL_SILENCE("install_silence"),//安装时是否使用静默安装
        SP_KEY_MAIN_SHORT_REMINDED("sp_key_main_short_reminded"),//短视频是否弹出提示
        SP_KEY_MAIN_SHORT_DATA("sp_key_main_short_data"),//短视频提示数据
        SP_KEY_PLAY_MODE_IS_DXVA("sp_key_play_mode_is_DXVA"),//播放模式是否是DXVA
        SP_KEY_PLAY_MODE("sp_key_play_mode"),//播放模式
        SP_KEY_SOURCE_VIDEO_UNSELECTED("video_source_video_unselected"),
        SP_KEY_CHILD_LOCKNEW_SHOW("sp_key_child_locknew_show"),
        SP_KEY_LIVE_LOCKNEW_SHOW("sp_key_live_locknew_show"),
        SP_KEY_E_SPORTS_LOCKNEW_SHOW("sp_key_e_sports_locknew_show"),
        SP_KEY_CHILD_LOCK("sp_key_child_lock"),// 儿童锁状态
        SP_KEY_IS_SHOW_WHEEL_SURF("sp_key_is_show_wheel_surf"),

        SP_KEY_DRAW_ICON("sp_key_draw_icon"),//是否显示canvas画圆角icon
        SP_KEY_DRAW_PIC("sp_key_draw_pic"),//是否显示canvas画正方图
        SP_KEY_IS_SHOW_SHORT_VIDEO_AD("sp_key_is_show_short_video_ad"),//是否显示短视频贴片广告
        SP_KEY_MAIN_HOT_FILM_NEW("sp_key_main_hot_film_new"),//是否显示新的热门影片

        SP_KEY_APP_USE_LIST("sp_key_app_use_list"),//应用是否需要显示在常用应用列表

        SP_KEY_SERVER_TIME("sp_key_server_time"),//当前服务器返回的时间
        SP_KEY_ABOUT("sp_key_about"),//关于，返回当前应用的一些基本信息
        SP_KEY_USB_ATTACH("sp_key_usb_attach"),//USB挂载事件消息

        APP_SELECT_POSITION("app_select_position"),//常用应用选择的位置
        APP_SYSTEM_VERSION_CODE("sp_system_version_code"),//当前系统安装的VersionCode
        SP_KEY_IS_FIRST_BOOT("sp_key_is_firt_boot"),//是否是首次启动
        SP_KEY_MAIN_PUSH_INFO("sp_key_main_push_info"), //首页推荐所有版块信息
        SP_KEY_IS_CURRENT_DAY("sp_key_is_current_day"), //是否是当天

        /**
         * The stored key is built once, when the enum class initializes, by appending
         * AppInfoUtil.getVersionSuffix(); whenever that suffix differs the key differs, so a value
         * saved under another suffix is not found and reads fall back to the default.
         */
        SP_KEY_MAIN_TITLE_WELFARE_NEW("sp_key_main_title_welfare_new" + AppInfoUtil.getVersionSuffix()),  //首页标题福利购买页预览显示标识
        SP_KEY_VIDEO_PLAY_SETTING_SHOW_PROGRESS("sp_key_video_play_setting_show_progress"),  //视频播放设置，是否显示进度条
        SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER("sp_key_video_play_setting_skip_header_tailer"),  //视频播放设置，自动跳过视频开头和结尾
        SP_KEY_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN("sp_key_video_play_setting_force_full_screen"),  //视频播放设置，强制全屏
        SP_KEY_BESTV_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN("sp_key_bestv_video_play_setting_force_full_screen"),  //bestv视频播放设置，强制全屏
        SP_KEY_BESTV_MDD_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN("sp_key_bestv_mdd_video_play_setting_force_full_screen"),
        /**
         * Uses the same suffix scheme as SP_KEY_MAIN_TITLE_WELFARE_NEW, so this flag is tracked
         * separately for each suffix value.
         */
        SP_KEY_MINE_MSG_CLICK("sp_key_mine_msg_click" + AppInfoUtil.getVersionSuffix()),  //个人中心，消息图标第一次点击
        SP_KEY_GLOBAL_BACKGROUND_URL("sp_key_global_background_url"),  //全局默认背景
        SP_KEY_RANDOM_FULL_SCREEN_OPTION_TIP("sp_random_full_screen_option_tip"),  //是否需要提示乱序播单，正序播单两个选项
        SP_KEY_MOBILE_ENTER_INFO_CODE("sp_mobile_enter_info_code"),
        SP_KEY_BESTV_PLAY_URL_SHOW("sp_key_bestv_play_url_show"),
        SP_KEY_VARIETY_PLAY_RECORD("sp_key_variety_play_record"),  //综艺播放记录
        SP_KEY_VIDEO_PLAY_RECORD("sp_key_video_play_record"),  //视频播放记录
        SP_KEY_USER_IQIYI_FILM_TICKET_COUNT("sp_key_user_iqiyi_film_ticket_count"),  //用户爱奇艺观影券数量
        SP_KEY_ALLOW_EDIT_NAV("sp_key_allow_edit_nav"), //是否允许编辑底部导航
        SP_KEY_BOOT_COMPLETE_RUN("sp_key_boot_complete_run"),//是否开机自启动
        SP_KEY_AUTO_CHANGE_BITSTREAM_DEFINITION("sp_key_auto_change_bitstream_definition"),
        SP_KEY_VIP_PAY_IN_TIP("sp_key_vip_pay_in_tip"), //VIP支付内部通知提示
        SP_KEY_VIP_PAY_OUT_TIP("sp_key_vip_pay_out_tip"), //VIP支付外部通知提示
        SP_KEY_DEV_BOOT_ID("sp_key_dev_boot_id"),
        SP_KEY_IQY_IS_DEVICE_SUPPORT_LOCAL("sp_key_iqy_is_device_support_local"),//设备是否支持爱奇艺离线、下载功能
        SP_KEY_IQY_IS_DEVICE_SUPPORT_H265("sp_key_iqy_is_device_support_h265"),//设备是否支持爱奇艺H.265编码
        SP_KEY_IQY_IS_DEVICE_SUPPORT_4K265("sp_key_iqy_is_device_support_4k265"),//设备是否支持爱奇艺4k265分辨率的视频
        SP_KEY_IQY_IS_DEVICE_SUPPORT_4K("sp_key_iqy_is_device_support_4k"),//设备是否支持爱奇艺4k分辨率的视频
        SP_KEY_IQY_IS_DEVICE_SUPPORT_RATE("sp_key_iqy_is_device_support_rate"),//设备是否支持爱奇艺播放倍速调节
        SP_KEY_STATISTICS_INIT_INTERVAL_TIME("sp_key_statistics_init_interval"), //日志统计初始化间隔时间
        SP_KEY_STATISTICS_PLAY_INTERVAL_TIME("sp_key_statistics_play_interval"), //日志统计播放间隔时间
        SP_KEY_USER_BUY_VIP_TIP("sp_key_user_buy_vip_tip"), //用户购买VIP提示
        SP_KEY_USER_MODE("sp_key_user_mode"), //用户操作设置模式
        SP_KEY_HTTP_PROXY_SWITCH("sp_key_http_proxy_switch"), //http代理是否开启
        SP_KEY_LOG_GRAB_SWITCH("sp_key_log_grab_switch"), //日志抓取是否开启
        SP_KEY_CHILD_LANGUAGE("sp_key_child_language"), //儿童锁语言设置
        SP_KEY_CHILD_PASSWORD_TIP("sp_key_child_password_tip"), //儿童锁密码保护设置
        SP_KEY_CHILDREN_LOCK_STATUS("sp_key_children_lock_status"), //儿童锁是否开启状态
        SP_KEY_CHILD_EPISODE("sp_key_child_episode"), //设置的儿童锁剧集信息
        SP_KEY_CHILD_REMAIN_EPISODE("sp_key_child_remain_episode"), //设置的儿童锁剩余剧集信息
        SP_KEY_CHILD_TIME_BUCKET("sp_key_child_time_bucket"), //儿童锁防沉迷时间段
        SP_KEY_CHILD_REPEAT_PERIOD("sp_key_child_repeat_period"), //儿童锁防沉迷重复周期
        SP_KEY_CHILD_TOTAL_TIME("sp_key_child_total_time"), //儿童锁防沉迷总时长
        SP_KEY_CHILD_REMAIN_TIME("sp_key_child_remain_time"), //剩余使用时长
        SP_KEY_ADD_TIME_POINT("sp_key_add_time_point"), //添加时长积分
        SP_KEY_CHILD_BLACK_LIST_SWITCH("sp_key_child_black_list_switch"), //儿童模式黑名单开关
        SP_KEY_CHILD_PASSWORD("sp_key_child_password"), //儿童锁密码
        SP_KEY_MODE_SWITCH_TIP("sp_key_mode_switch_tip"), //模式切换跟随提示
        SP_KEY_AGREEMENT_URL("sp_key_agreement_url"), //用户协议URL
        SP_KEY_AGREEMENT_VCODE("sp_key_agreement_vcode"), //用户协议版本号
        SP_KEY_PASSWORD_QUESTION("sp_key_password_question"),
        SP_KEY_IQIYI_4K_TEST("sp_key_iqiyi_4k_test"),
        SP_KEY_iQIYI_STAR_POINT_TIP_SHOW("sp_key_iqiyi_star_point_tip_show"), //iQIYI星钻、积分提示展示
        SP_KEY_APP_REGISTER_LICENSE("sp_key_app_register_license"), //应用注册协议
        SP_KEY_ICP_LICENSE("sp_key_ipc_license"), //ICP证授权
        SP_KEY_ICP_LICENSE_URL("sp_key_ipc_license_url"), //ICP证授权的URL连接

        SP_KEY_DEFINITION_CONFIG("sp_key_definition_config"),
        SP_KEY_FEEDBACK_INFO_QR_TITLE("sp_key_feedback_info_qr_title"), //反馈信息二维码标题
        SP_KEY_FEEDBACK_INFO_QR_URL("sp_key_feedback_info_qr_url"), //反馈信息二维码URL
        SP_KEY_FEEDBACK_INFO_QR_DESC("sp_key_feedback_info_qr_desc"), //反馈信息二维码描述
        SP_KEY_FEEDBACK_UUID("sp_key_feedback_uuid"), //反馈信息UUID
        SP_KEY_REQUEST_PERMISSION_TIME("sp_key_request_permission_time"),
        ;

        /**
         * The string passed to every SharedPreferences call made for this constant.
         */
        public String key;

        SpKey(String key) {
            this.key = key;
        }
    }

    /**
     * Names of preference files; CONFIG, stored as "config", is the only one and is the file every
     * overload without an SpName uses.
     */
    public enum SpName {
        CONFIG("config");
        public String name;

        SpName(String name) {
            this.name = name;
        }
    }

    /**
     * Looks the file up by name on each call with MODE_PRIVATE, which limits access to this app;
     * Android keeps one SharedPreferences instance per file name, so repeated calls share the same
     * cached data.
     */
    public static SharedPreferences getPrefs(SpName spName) {
        return ProviderApplication.getInstance().getContext().getSharedPreferences(spName.name, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor each time; nothing it records is saved until commit or apply is called
     * on that same editor, which is why each put method holds its editor in a local variable.
     */
    public static SharedPreferences.Editor getEditor(SpName spName) {
        return getPrefs(spName).edit();
    }

    /**
     * Reads from CONFIG; returns defValue when the key has never been written, including null if
     * null was passed as the default.
     */
    public static String getString(SpKey spKey, String defValue) {
        return getString(SpName.CONFIG, spKey, defValue);
    }

    public static void putString(SpKey spKey, String value) {
        putString(SpName.CONFIG, spKey, value);
    }

    /**
     * SharedPreferences.getString throws ClassCastException if this key was saved with another
     * type, for example by putInt, so each SpKey must be written and read with one type.
     */
    public static String getString(SpName spName, SpKey spKey, String defValue) {
        SharedPreferences prefs = getPrefs(spName);
        return prefs.getString(spKey.key, defValue);
    }

    /**
     * commit writes to disk synchronously on the calling thread and returns whether it succeeded,
     * a result this method discards; passing a null value removes the key, after which hasKey
     * returns false.
     */
    public static void putString(SpName spName, SpKey spKey, String value) {
        SharedPreferences.Editor edit = getEditor(spName);
        edit.putString(spKey.key, value);
        edit.commit();
    }

    public static boolean getBoolean(SpKey spKey, boolean defValue) {
        return getBoolean(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Returns defValue when the key is absent, so with defValue false a stored false and a missing
     * entry look the same; hasKey tells them apart.
     */
    public static boolean getBoolean(SpName spName, SpKey spKey, boolean defValue) {
        SharedPreferences prefs = getPrefs(spName);
        return prefs.getBoolean(spKey.key, defValue);
    }

    public static int getInt(SpKey spKey, int defValue) {
        return getInt(SpName.CONFIG, spKey, defValue);
    }

    public static void putBoolean(SpKey spKey, boolean value) {
        putBoolean(SpName.CONFIG, spKey, value);
    }

    /**
     * Same lookup as getBoolean; an entry written by putLong under this key is not converted and
     * makes this call throw ClassCastException.
     */
    public static int getInt(SpName spName, SpKey spKey, int defValue) {
        SharedPreferences prefs = getPrefs(spName);
        return prefs.getInt(spKey.key, defValue);
    }

    /**
     * Opens its own editor and commits just this one boolean, so several put calls in a row
     * perform several separate disk writes; to group changes, use getEditor directly and commit
     * once.
     */
    public static void putBoolean(SpName spName, SpKey spKey, boolean value) {
        SharedPreferences.Editor edit = getEditor(spName);
        edit.putBoolean(spKey.key, value);
        edit.commit();
    }

    public static long getLong(SpKey spKey, long defValue) {
        return getLong(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Long counterpart of getInt; an entry written by putInt is stored as an Integer and makes
     * this call throw ClassCastException rather than being widened.
     */
    public static long getLong(SpName spName, SpKey spKey, long defValue) {
        SharedPreferences prefs = getPrefs(spName);
        return prefs.getLong(spKey.key, defValue);
    }

    public static boolean hasKey(SpKey spKey) {
        return hasKey(SpName.CONFIG, spKey);
    }

    public static void putInt(SpKey spKey, int value) {
        putInt(SpName.CONFIG, spKey, value);
    }

    /**
     * Uses contains, which reports whether any entry exists for the key whatever its type or
     * value.
     */
    public static boolean hasKey(SpName spName, SpKey spKey) {
        SharedPreferences prefs = getPrefs(spName);
        return prefs.contains(spKey.key);
    }

    /**
     * Commits one int synchronously, like putBoolean, without checking the commit result.
     */
    public static void putInt(SpName spName, SpKey spKey, int value) {
        SharedPreferences.Editor edit = getEditor(spName);
        edit.putInt(spKey.key, value);
        edit.commit();
    }

    public static void putLong(SpKey spKey, long value) {
        putLong(SpName.CONFIG, spKey, value);
    }

    /**
     * Commits one long synchronously; it must be read back with getLong, since getInt on this key
     * would throw ClassCastException.
     */
    public static void putLong(SpName spName, SpKey spKey, long value) {
        SharedPreferences.Editor edit = getEditor(spName);
        edit.putLong(spKey.key, value);
        edit.commit();
    }
}
