/*
 * Stores player settings as a typed key/value map. Each setter wraps its value in a ValueItem
 * tagged with an ItemType code and puts it in mValues, which replaces any earlier entry under that
 * key. Each getter looks up the key and returns the stored value only when its tag matches the
 * getter's own type. Otherwise it logs an error and falls back to a default. Keys and OnInfoKeys
 * supply the string keys and integer codes that callers use. mInvokeType is a separate integer
 * that createInstance starts at -1.
 */
package com.norlelor.sdk.player;

import com.norlelor.sdk.player.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class Parameter {

    /**
     * Log tag for the error every getter writes when a key exists but holds a different type tag.
     */
    public static final String TAG = "player/Parameter";

    /**
     * Backing store for every setter and getter. Keys are unique, so a second set call on the same
     * key replaces both the value and its type tag. getAllParams returns this same map, so callers
     * can also change entries without going through the typed setters.
     */
    public Map<String, ValueItem> mValues = new HashMap<String, ValueItem>();
    /**
     * Integer code carried beside the values and read only through getInvokeType. createInstance
     * starts it at -1, while a plain new Parameter() leaves the Java default of 0.
     */
    public int mInvokeType;

    /**
     * String keys for mValues and integer codes for setInvokeType. Nothing in Parameter ties a key
     * to a particular setter: an entry's type is whatever the last setter used for it.
     */
    public static class Keys {
        /**
         * Lookups match the exact string value, not the constant's name. Renaming a constant is
         * harmless, but changing its value breaks any writer or reader still using the old text.
         */
        public static final String OVERRIDE_PUMA_ONLINE_CONFIG = "override_puma_onlie_config";
        public static final String OVERRIDE_ONLINE_CONFIG = "override_onlie_config";
        public static final String INVOKEPARAMKEY_MS_MOBILE_AUTH = "s_ms_mobile_auth";
        public static final int INVOKE_TYPE_MULTI_SCREEN = 10005;
        public static final String BLOCK = "block";
        public static final String B_DEVICE_REDUCE_ANIMATION_PERFORMANCE = "b_device_reduce_animation_performance";
        public static final String I_DEGRADE_LEVEL = "i_dash_apdl_value";
        public static final String I_VIEW_SCENE_ID = "i_view_scene_id";
        public static final String RSEAT = "rseat";
        public static final String RPAGE = "rpage";
        public static final String I_PBCMD = "i_pingback_cmd";
        public static final String M_PBMAP = "m_pingback_map";
        public static final String M_PRECACHE_MAP = "m_precache_map";
        public static final String I_BITSTREAM_DEFINITION = "i_customer_bitstream_definition";
        public static final String I_BITSTREAM_DRTYPE = "i_customer_bitstream_drtype";
        public static final String I_BITSTREAM_BID = "i_customer_bitstream_bid";
        public static final String I_BITSTREAM_FRAMERATE = "i_customer_bitstream_fr";
        public static final String I_BITSTREAM_BR = "i_customer_bitstream_br";
        public static final String I_BITSTREAM_AUDIOTYPE = "i_customer_bitstream_audiotype";
        public static final String I_BITSTREAM_CHANNELTYPE = "i_customer_bitstream_channeltype";
        public static final String I_BITSTREAM_CODECTYPE = "i_customer_bitstream_codectype";
        public static final String I_BITSTREAM_MEDIATYPE = "i_bitstream_media_type";
        public static final String I_CUSTOMER_SUBTITLE = "i_customer_subtitle";
        public static final String I_CURRENT_END_TIME = "current_end_time";
        public static final String I_MAX_PUMA_BUFFER = "i_puma_maxbuffer";
        public static final String I_DELAY_INIT_MS = "i_init_delay_ms";
        public static final String I_DEVICE_LEVEL = "i_device_level";
        public static final String I_LEVEL_ID = "i_level_id";
        public static final String S_APP_VERSION = "s_app_version";
        public static final String FORCE_CLOSE_LOCALSERVER = "b_force_close_localserver";
        public static final String MAP_FORCE_CLOSE_ONLINE_CONFIG = "map_force_close_online_config";
        public static final String B_NEED_MID_AD_TOAST = "b_need_mid_ad_toast";
        public static final String S_CDN_DISPATCH_PARAM = "s_cdn_dispatch";
        public static final String B_MULTI_SCREEN_IS_CLOSE_VISION_CHARGE = "b_ms_close_vision_charge";
        public static final String B_MULTI_SCREEN_IS_OPEN_DIAMOND_VIP = "b_ms_open_diamond_vip";
        public static final String B_NEED_DYNAMIC_SEEK_PREVIEW_PIC = "b_need_dynamic_seek_preview_pic";
        public static final String B_OPEN_PLUGIN_PACK_MODE = "b_open_plugin_pack_mode";
        public static final String B_USE_ABS_STARTPLAYER = "b_use_abs_startplayer";
        public static final String B_NEED_ENABLE_ABS = "b_need_enable_abs";
        public static final String B_ENABLE_MEDIAPRELOAD = "b_enable_mediapreload";
        public static final String S_MEDIAPRELOAD_TVID = "s_mediapreload_tvid";
        public static final String B_USE_EXTERNAL_URL = "b_use_external_url";
        public static final String B_USE_EXTERNAL_AUTH = "b_use_external_auth";
        /**
         * Parameter never reads any of these constants itself, so their meaning rests entirely
         * with the code that uses them.
         */
        public static final String S_EXTURL_JSON_KEY_RESP_CODE = "respCode";
        public static final String S_EXTURL_JSON_KEY_RESP_MSG = "respMsg";
        public static final String S_EXTURL_JSON_KEY_MEDIA_URL = "mediaUrl";
        public static final String S_STREAM_INFO_JSONKEY_BID = "stream_bid";
        public static final String S_STREAM_INFO_JSONKEY_VID = "stream_vid";
        public static final String I_DOLBY_MODE = "i_dolby_mode";
        public static final String B_FROM_PUSH = "b_from_push";
        public static final String I_HIGH_EDN = "i_high_end";

        public static final String B_SUPPORT_SET_NULL_DISPLAY = "b_support_set_null_display";
        public static final String B_NEED_WAIT_SET_SURFACE = "b_need_wait_set_surface";
        public static final String I_PLAYER_TYPE = "i_player_type";
        public static final String S_DEVICE_INFO = "s_device_info";
        public static final String B_INTERACT_VIDEO = "b_interact_video";
        public static final String B_RETRY_FOR_ERROR = "b_retry_for_error";
        public static final int INVOKE_TYPE_RETRY_VIDEO = 100;

        public static final String I_ENJOYVIEW_OFFSET_X = "i_enjoyview_offset_x";
        public static final String I_ENJOYVIEW_OFFSET_Y = "i_enjoyview_offset_y";
        public static final String S_NEED_SEEK_PREVIEW = "s_need_seek_preview";
        public static final String S_FETCH_SEEK_PREVIEW_DELAY = "s_fetch_seek_preview_delay_ms";
        public static final String B_SUPPORT_REC = "is_sp_rec";
        public static final String B_SUPPORT_FAST_START = "enable_fs";

        public static final String I_PLAY_SCENE = "i_play_scene";
        public static final String B_CAROUSEL_TO_VOD = "b_carousel_to_vod";
        public static final String B_DISABLE_ASSERT = "b_is_disable_assert";
        public static final String B_FASTJSON_SUPPORT = "b_is_fastjson_version_support";
        public static final String B_CHECK_SIGN = "b_check_sign";
        public static final String B_SDK_ENABLE_LOGRECORD = "b_sdk_enable_xlog";
        public static final String NEED_UPLOAD_LOG = "need_upload_log";

        public static final String VOD_PRELOAD_CONFIG_OVERRIDE = "vod_preload_config_override";
        public static final String PLAY_VOD_PRELOAD = "play_vod_preload";
        public static final String PLAY_VOD_PRELOAD_OVERALL = "play_vod_preload_overall";
        public static final String VIDEO_PRELOAD_TYPE = "video_preload_type";
        public static final String VIDEO_PRELOAD_PUMA_TYPE = "video_preload_puma_type";
        public static final String VIDEO_PRELOAD_PUMA_LOAD = "video_preload_puma_load";
        public static final String INVOKEPARAMKEY_SET_DATA_SOURCE_HEADER = "m_setdatasource_header";
        public static final String INVOKEPARAMKEY_ENABLE_AD_BADGE = "b_enable_ad_badge";
        public static final String NEED_UPLOAD_SOLLETOR = "need_upload_solletor";
        /**
         * Invoke-type codes are plain ints compared by value. The codes in Keys are currently all
         * distinct, so a new code should avoid reusing an existing number.
         */
        public static final int INVOKE_TYPE_DYNAMIC_CHECKSIGN = 1;
        public static final int INVOKE_TYPE_BITSTREAM = 2;
        public static final int INVOKE_TYPE_DEVICE_MAX_RATE_DEFINATION = 3;
        public static final int INVOKE_TYPE_DYNAMIC_PINGBACKPAGESHOW = 3002;
        public static final int INVOKE_TYPE_DYNAMIC_PINGBACKPAGECLICK = 3001;
        public static final int INVOKE_TYPE_DYNAMIC_PINGBACKPLAYERCREATE = 16;
        public static final int INVOKE_TYPE_DYNAMIC_BABELPINGBACKPAGESHOW = 3004;
        public static final int INVOKE_TYPE_DYNAMIC_BABELPINGBACKPAGECLICK = 3003;
        public static final int INVOKE_TYPE_DYNAMIC_BABEL_PINGBACK_PLAYER_CREATE = 43;
        public static final int INVOKE_TYPE_DYNAMIC_DEGRADE_LEVEL = 88;
        public static final int INVOKE_TYPE_DYNAMIC_SUBTITLE = 41;
        public static final int INVOKE_TYPE_DYNAMIC_SETDATASOURCEHEAEDER = 60;
        public static final int INVOKE_TYPE_START_VIEW_SCENE = 10001;
        public static final int INVOKE_TYPE_START_LANGUAGE = 10002;
        public static final int INVOKE_TYPE_START_LEVEL = 10003;
        public static final String B_IS_MIX_VIEW_SCENE = "b_is_mix_view_scene";

        public static final String S_LANGUAGE_ID = "s_language_id";
        public static final String S_ENABLE_PLUGIN = "b_enable_plugin";
        public static final String QTCURL = "qtcurl";
        public static final String CHANNELID = "channelId";
        public static final String QIPUID = "qipuID";
        public static final String MULTISCREEN_NAME = "MultiScreenName";
        public static final String CHOICE_AUTH_TYPE = "choiceAuthType";
        public static final String EXT1 = "ext1";
        public static final String S_FACTORY_OPENID = "s_factory_openid";
        public static final String S_FACTORY_TOKEN = "s_factory_token";
        public static final String B_LIVE_TRAILER = "b_live_trailer";
        public static final String HARDWAWRE_DEVICE_UNIQUE_ID = "s_hardware_device_unique_id";
        public static final int TYPE_SDK_BASE = 10000;
        public static final int INVOKE_TYPE_MULTISCREEN_NAME = 61;

        public static final int INVOKE_TYPE_ENABLE_AD_BADGE = 63;
        public static final int INVOKE_TYPE_DYNAMIC_ENABLE_HCDN = 9001;
        public static final int INVOKE_TYPE_DYNAMIC_ENABLE_DOLBY_AUDIO_COMPARE = 42;
        public static final String INVOKEPARAMKEY_ENABLE_DOLBY_AUDIO_COMPARE = "b_enable_dolby_audio_compare";
        public static final String INVOKEPARAMKEY_PASSTHROUGHSUPPORTED = "b_passthrough_supported";
        public static final int INVOKE_TYPE_DYNAMIC_UPDATE_PASSTHROUGHSUPPORTED = 6000;
        public static final int I_INVOKE_TYPE_UPDATE_WHITELIST = 7001;

        public static final String PB_FIELD_APMAC = "ap_mac";

        public static final String I_H265_GOP_MODE = "h265_gop_mode";

        public static final String PS_KEY = "ps_key";
        public static final int PS_KEY_PUSHVIDEO = 114;
        public static final String S_PUSH_VIDEO_COOKIE = "s_push_video_cookie";
        public static final String S_PUSH_PLATFORM = "s_push_platform";

        public static final int INVOKE_TYPE_MULTISCREEN_AUTH = 62;

        public static final String B_AD_SHOW_INTERACTION_COMMON = "ad_b_show_interaction_common";
        public static final String S_AD_HINT_COMMON_ACTION = "s_ad_hint_common_action";
        public static final String S_AD_HINT_RESUME_PAUSE = "s_ad_hint_resume_pause";
        public static final String S_AD_HINT_HIDE_PAUSE = "s_ad_hint_hide_pause";
        public static final String S_AD_HINT_SHOW_CLICK_THROUGH = "s_ad_hint_show_clickthrough";
        public static final String S_AD_HINT_SKIP_AD = "s_ad_hint_skip_ad";
        public static final String B_EVENT_LOADING_VIEW_HIDDEN = "b_event_loading_view_hidden";
        public static final int TYPE_TYPE_ENABLE_ABS = 37;

        public static final String B_SUPPORT_MONITOR_TIP = "b_support_monitor_tip";

        public static final String B_DEVICE_SUPPORT_LEVEL_BITSTREAM = "support_level_bitstream";

        public static final String SP_DEVICE_MAX_RATE_DEFINATION = "ratePlayMaxDefinition";
        public static final String SP_DEVICE_MAX_RATE_DEFINATION_DOLBY = "ratePlayMaxDefinition4Dolby";
        public static final String SP_DEVICE_MAX_RATE_DEFINATION_DOLBYVISION = "ratePlayMaxDefinition4DV";
        public static final String SP_DEVICE_MAX_RATE_DEFINATION_EDR = "ratePlayMaxDefinition4EDR";
        public static final String SP_DEVICE_MAX_RATE_DEFINATION_HDR10 = "ratePlayMaxDefinition4HDR10";
        public static final String SP_DEVICE_SUPPORT_1080P_50Frame = "1080P50";
        public static final String SP_DEVICE_SUPPORT_4K_H211 = "support_4k_h211";
        public static final String SP_DEVICE_SUPPORT_4K_H264 = "support_4k_h264";
        public static final String SP_DEVICE_SUPPORT_8K = "support_8k";
        public static final String SP_DEVICE_SUPPORT_DOLBY = "support_dolby";
        public static final String SP_DEVICE_SUPPORT_DOLBYVISION = "support_dolbyvision";
        public static final String SP_DEVICE_SUPPORT_EDR = "support_edr";
        public static final String SP_DEVICE_SUPPORT_H211 = "support_h265";
        public static final String SP_DEVICE_SUPPORT_HDR10 = "support_hdr10";
        public static final String SP_DEVICE_SUPPORT_SMOOTH_BITSTREAM = "switchBitstreamSmooth";
        public static final String SP_DEVICE_SUPPORT_X1080P = "X1080P";

        public static final String SP_PUMA_MAX_RATE_DEFINATION = "puma_ratePlayMaxDefinition";
        public static final String SP_PUMA_MAX_RATE_DEFINATION_DOLBYVISION = "puma_ratePlayMaxDefinition4DV";
        public static final String SP_PUMA_MAX_RATE_DEFINATION_HDR10 = "puma_ratePlayMaxDefinition4HDR10";
        public static final String SP_PUMA_SUPPORT_4K_H211 = "puma_support_4k_h211";
        public static final String SP_PUMA_SUPPORT_4K_H264 = "puma_support_4k_h264";
        public static final String SP_PUMA_SUPPORT_DOLBY = "puma_support_dolby";
        public static final String SP_PUMA_SUPPORT_DOLBYVISION = "puma_support_dolbyvision";
        public static final String SP_PUMA_SUPPORT_EDR = "puma_support_edr";
        public static final String SP_PUMA_SUPPORT_H211 = "puma_support_h265";
        public static final String SP_PUMA_SUPPORT_H264 = "puma_support_h264";
        public static final String SP_PUMA_SUPPORT_HDR10 = "puma_support_hdr10";
    }

    /**
     * Integer codes grouped in an interface, so an implementing class can use them without
     * qualification. Parameter itself never reads them.
     */
    public interface OnInfoKeys {
        public static final int DEBUG_INFO = 30000;
        public static final int AD_CACHE_INFO = 30001;
        public static final int MAX_BID_DRM_COPYRIGHT = 30002;
        public static final int PLAY_CHECK_SUCCESS = 30003;
        public static final int POLL_LIVE_INFO = 30004;
        public static final int LOGRECORD_INFO = 50000;
    }

    /**
     * Differs from new Parameter() only in setting mInvokeType to -1 instead of 0. An instance
     * made here reports -1 from getInvokeType until setInvokeType is called.
     */
    public static Parameter createInstance() {
        Parameter param = new Parameter();
        param.mInvokeType = -1;
        return param;
    }


    /**
     * Every setter returns this, so calls chain, e.g. createInstance().setInt32(k1,
     * 5).setBoolean(k2, true). The stored tag is TYPE_OBJECT, so only getObject returns the value.
     * getObject is not a catch-all either: it will not return a value stored with setString.
     */
    public Parameter setObject(String key, Object value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_OBJECT, value));
        return this;
    }

    /**
     * A null string is stored as a TYPE_STRING entry holding null, so getString then returns null
     * rather than its default.
     */
    public Parameter setString(String key, String value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_STRING, value));
        return this;
    }

    /**
     * The int is boxed to an Integer under tag TYPE_INT32. getInt64 on the same key sees a
     * different tag, logs an error and returns its default, so no widening happens.
     */
    public Parameter setInt32(String key, int value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_INT32, value));
        return this;
    }

    /**
     * Stored as a Long under TYPE_INT64. For example, setInt64("k", 5L) followed by getInt32("k")
     * returns 0 and logs an error.
     */
    public Parameter setInt64(String key, long value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_INT64, value));
        return this;
    }

    public Parameter setBoolean(String key, boolean value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_BOOLEAN, value));
        return this;
    }

    /**
     * setDouble and setFloat use different tags, so a value stored with setFloat is not returned
     * by getDouble, and the reverse also holds.
     */
    public Parameter setDouble(String key, double value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_DOUBLE, value));
        return this;
    }

    public Parameter setFloat(String key, float value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_FLOAT, value));
        return this;
    }

    /**
     * The map is stored by reference under TYPE_MAP. Later changes the caller makes to it show up
     * through getGroupParams. A null map is stored and returned as null.
     */
    public Parameter setGroupParams(String key, Map<String, String> value) {
        mValues.put(key, new ValueItem(ValueItem.ItemType.TYPE_MAP, value));
        return this;
    }

    /**
     * Defaults to null, so an absent key, a mistyped key and a key stored with a null object all
     * return null here.
     */
    public Object getObject(String key) {
        return getObject(key, null);
    }

    /**
     * Returns defaultValue when the key is absent or holds another tag, logging an error only in
     * the second case. A key stored with setObject(key, null) returns null, not the default.
     */
    public Object getObject(String key, Object defaultValue) {
        Object returnValue = defaultValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_OBJECT) {
                returnValue = item.mValue;
            } else {
                LogUtils.e(TAG, " getObect key : " + key + " value type is Invalid!");
            }
        }
        return returnValue;
    }

    /**
     * Absent and mistyped keys both yield the empty string, so this overload cannot tell them
     * apart from a key set to empty text.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Only a TYPE_STRING entry is returned. A number stored with setInt32 is not converted to
     * text, and defValue comes back instead.
     */
    public String getString(String key, String defValue) {
        String result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_STRING) {
                result = (String) item.mValue;
            } else {
                LogUtils.e(TAG, " getString key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * Defaults to 0, which looks the same as a stored 0. Use the two-argument overload with a
     * sentinel to detect a missing key.
     */
    public int getInt32(String key) {
        return getInt32(key, 0);
    }

    /**
     * Unboxing relies on every TYPE_INT32 entry holding an Integer, which setInt32 ensures. An
     * entry with tag 2 but another kind of value, added directly to mValues, would raise
     * ClassCastException here.
     */
    public int getInt32(String key, int defValue) {
        int result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_INT32) {
                result = (Integer) item.mValue;
            } else {
                LogUtils.e(TAG, " getInt32 key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * Defaults to 0L when the key is absent or not stored through setInt64.
     */
    public long getInt64(String key) {
        return getInt64(key, 0L);
    }

    /**
     * Same lookup-then-tag-check as the other getters. The tag comparison happens before the cast
     * to Long, so a mismatched type logs an error instead of throwing.
     */
    public long getInt64(String key, long defValue) {
        long result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_INT64) {
                result = (Long) item.mValue;
            } else {
                LogUtils.e(TAG, " getInt64 key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * Defaults to false, so an unset flag reads the same as one explicitly set to false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Only values stored with setBoolean count. A string such as "true" stored with setString
     * still yields defValue.
     */
    public boolean getBoolean(String key, boolean defValue) {
        boolean result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_BOOLEAN) {
                result = (Boolean) item.mValue;
            } else {
                LogUtils.e(TAG, " getBoolean key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * The int literal 0 widens to 0.0 as the default.
     */
    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * Returns a stored double only under TYPE_DOUBLE. A float or int stored under the same key is
     * not widened, and defValue is returned instead.
     */
    public double getDouble(String key, double defValue) {
        double result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_DOUBLE) {
                result = (Double) item.mValue;
            } else {
                LogUtils.e(TAG, " getDouble key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * The int literal 0 widens to 0.0f as the default.
     */
    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * Returns a stored float only under TYPE_FLOAT. A double under the same key is not narrowed,
     * and defValue is returned.
     */
    public float getFloat(String key, float defValue) {
        float result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_FLOAT) {
                result = (Float) item.mValue;
            } else {
                LogUtils.e(TAG, " getFloat key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * Defaults to null, so callers must null-check before iterating the result.
     */
    public Map<String, String> getGroupParams(String key) {
        return getGroupParams(key, null);
    }

    /**
     * The cast is unchecked because generic types are erased. Only the TYPE_MAP tag is tested
     * here, so a map with non-String entries would fail only when its elements are read.
     */
    public Map<String, String> getGroupParams(String key, Map<String, String> defValue) {
        Map<String, String> result = defValue;
        ValueItem item = mValues.get(key);
        if (item != null) {
            if (item.mType == ValueItem.ItemType.TYPE_MAP) {
                result = (Map<String, String>) item.mValue;
            } else {
                LogUtils.e(TAG, " getGroupParams key : " + key + " value type is Invalid!");
            }
        }
        return result;
    }

    /**
     * Returns the live backing map, not a copy. Entries added, removed or replaced through it
     * change this Parameter, and map values are ValueItem wrappers, not raw values.
     */
    public Map<String, ValueItem> getAllParams() {
        return mValues;
    }

    /**
     * Overwrites any earlier code with no range check, e.g.
     * setInvokeType(Keys.INVOKE_TYPE_BITSTREAM) stores 2.
     */
    public void setInvokeType(int type) {
        mInvokeType = type;
    }

    public int getInvokeType() {
        return mInvokeType;
    }

    /**
     * Pairs a type tag with a boxed value. The getters trust the tag to pick the cast, so the tag
     * and the value's class must agree.
     */
    public static class ValueItem {
        /**
         * Tag codes run from 1 to 8 with no duplicates, and none is 0, the default of an unset int
         * field. Getters compare tags with ==.
         */
        public static class ItemType {
            public static final int TYPE_OBJECT = 7;
            public static final int TYPE_STRING = 6;
            public static final int TYPE_INT32 = 2;
            public static final int TYPE_INT64 = 3;
            public static final int TYPE_BOOLEAN = 1;
            public static final int TYPE_DOUBLE = 5;
            public static final int TYPE_FLOAT = 4;
            public static final int TYPE_MAP = 8;
        }

        public int mType;
        public Object mValue;

        /**
         * Stores the pair as given with no check that the value's class fits the tag. The typed
         * setters in Parameter are what keep the two consistent.
         */
        public ValueItem(int type, Object value) {
            mType = type;
            mValue = value;
        }
    }

}
