/*
 * Stores and reads app settings from two sources: a private SharedPreferences file for values the
 * app writes at run time, and a JSON document in the app's internal file globalConfig.txt that is
 * only read. Each preference getter catches any read failure, removes the key through remove and
 * returns its default, and each setter writes with a synchronous commit and removes the key if
 * writing fails. The JSON getters first call getGlobalConfig, which parses the file into the
 * shared static jsonObject and, once that succeeds, reuses it until reset clears it. The JSON
 * getters return a fixed fallback value when the file, a key or a readable value is missing.
 */
package com.ixraren.xplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, and the only mutable state is the cached jsonObject.
 */
public final class ConfigUtil {
    /**
     * Playmode codes are kept as strings by setP2PPlaymode and setPlayerSoftwareDecode;
     * PLAYMODE_CDN is the default that the one-argument getP2PPlaymode supplies.
     */
    public static final String PLAYMODE_CDN = "0";
    public static final String PLAYMODE_OUR = "1";
    public static final String PLAYMODE_RTSP_ES = "2";
    public static final String PLAYMODE_HTTP_M3U8 = "3";
    public static final String PLAYMODE_HTTP_MP4 = "4";
    public static final String PLAYMODE_SOFTDECODE_M3U8 = "5";

    /**
     * Values getLocalFullPlayer may return; LOCALFULLPLAYER_TRUE is its result when the config has
     * no such key.
     */
    public static final int LOCALFULLPLAYER_FALSE = 0;
    public static final int LOCALFULLPLAYER_TRUE = 1;

    /**
     * Results of getVasABTest; VAS_ABTEST_A is returned when the key is absent or unreadable.
     */
    public static final String VAS_ABTEST_A = "a";
    public static final String VAS_ABTEST_B = "b";
    public static final String VAS_ABTEST_C = "c";

    /**
     * P2P level codes; getP2PLevel falls back to LEVEL_HIGHPROFILE.
     */
    public static final String LEVEL_BASELINE = "1";
    public static final String LEVEL_HIGHPROFILE = "2";

    /**
     * Fallback for getOnlinePeriod.
     */
    private static final int DEFAULT_ONLINE_PERIOD = 5;

    /**
     * Fallback for getHttpTimeout when http_timeout is absent or not an int.
     */
    private static final int DEFAUlT_HTTP_TIMEOUT_DURATION = 5;

    /**
     * Fallbacks for getMobliePhone and getMoblieSms when the config lacks those keys.
     */
    private static final String DEFAULT_MOBILE_PHONE = "106900608888";
    private static final String DEFAULT_MOBILE_SMS = "pptvbd";

    /**
     * Codes getExitType may return; EXIT_DIRECTLY is its fallback.
     */
    public static final int EXIT_DIRECTLY = 0;
    public static final int EXIT_CHECK_UPDATE = 1;
    public static final int EXIT_AD_UPDATE = 2;

    /**
     * Returned by getGlobalConfig when the file cannot be opened, read or parsed; getTVP2pNetMode
     * checks for it by its literal value -1.
     */
    public static final int GLOBALCONFIG_FILE_ERROR = -1;

    /**
     * Values of dmc_status; getDMCStatus falls back to DMC_STATUS_LOGIN.
     */
    public static final int DMC_STATUS_DISABLE = 0;
    public static final int DMC_STATUS_ENABLE = 1;
    public static final int DMC_STATUS_LOGIN = 2;
    public static final int DMC_STATUS_VIP = 3;

    public static final int CATEGORY_DIMENSION_LOCAL = 1;
    public static final int CATEGORY_DIMENSION_CMS = 0;

    /**
     * Codes for the "way" field of the CloudControl object; CLOUD_CONTROL_IGNORE is returned when
     * the section or field is missing or unreadable.
     */
    public static final int CLOUD_CONTROL_NORMAL = 10;
    public static final int CLOUD_CONTROL_REAL = 11;
    public static final int CLOUD_CONTROL_IGNORE = 12;

    /**
     * Preference key for the flag kept by set3GNoImage and is3GNoImage.
     */
    private static final String SETTINGS_3G_NO_IMAGE = "SETTINGS_3G_NO_IMAGE";

    public static final int  SDK_MODE_CLOSE = 0;

    public static final int  SDK_MODE_OPEN = 1;

    /**
     * Starts a new session: start time becomes elapsedRealtime (milliseconds since boot, counting
     * deep sleep), play time becomes 0, and the first-play record is cleared, since putString with
     * null removes the key and getPlayFirst then returns null. Clearing jsonObject makes the next
     * JSON getter reread globalConfig.txt, so new file contents are only seen after a reset.
     */
    public static void reset(Context context) {
        setStartTime(context, SystemClock.elapsedRealtime());
        setPlayTime(context, 0);
        setPlayFirst(context, null);
        jsonObject = null ;
    }

    public static void set3GNoImage(Context context, boolean noImage) {
        try {
            // Every accessor opens the same preference file; MODE_PRIVATE limits it to this app.
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putBoolean(SETTINGS_3G_NO_IMAGE, noImage);
            // commit writes synchronously and returns a success flag that is not checked; if the
            // edit throws, the catch removes the key so no half-written value is left.
            editor.commit();
        } catch (Exception e) {
            remove(context, SETTINGS_3G_NO_IMAGE);
        }
    }

    /**
     * Returns false when the flag was never set.
     */
    public static boolean is3GNoImage(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // If the key holds a value of another type, getBoolean throws ClassCastException; the
            // catch removes the key so later reads return the default false.
            return share.getBoolean(SETTINGS_3G_NO_IMAGE, false);
        } catch (Exception e) {
            remove(context, SETTINGS_3G_NO_IMAGE);
        }

        return false;
    }

    /**
     * Preference key shared by getPlayerSoftwareDecode and setPlayerSoftwareDecode.
     */
    private static final String PLAYER_SOFTWARE_DECODE = "player_software_decode";

    /**
     * Stores the raw int; getPPPlayer treats only 1 as enabled, so 1 reads as true while 0, 2 or
     * -1 read as false.
     */
    public static void setPPPlayer(Context context, int power) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putInt(PP_PLAYER, power);
            editor.commit();
        } catch (Exception e) {
            remove(context, PP_PLAYER);
        }

    }

    public static boolean getPPPlayer(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // The default 0 makes an unset key read as false.
            return 1 == share.getInt(PP_PLAYER, 0) ? true : false;
        } catch (Exception e) {
            remove(context, PP_PLAYER);
        }

        return false;
    }

    /**
     * Preference key shared by setPPPlayer and getPPPlayer.
     */
    private static final String PP_PLAYER = "player";

    /**
     * 获取第一次播放的点播id和时间
     * 
     * @param context
     */

    public static String getPlayFirst(Context context) {
        // Returns null both when nothing was stored and when the read fails; reset also clears the
        // value.
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            return share.getString(PLAY_FIRST, null);
        } catch (Exception e) {
            remove(context, PLAY_FIRST);
        }

        return null;
    }

    public static void setPlayFirst(Context context, String playFirst) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            // A null argument removes the key, which is how reset clears the record.
            editor.putString(PLAY_FIRST, playFirst);
            editor.commit();
        } catch (Exception e) {
            remove(context, PLAY_FIRST);
        }
    }

    private static final String PLAY_FIRST = "play_first";

    /***
     * 设置geoid
     * @param context
     * @param p2pLevel
     */

    public static void setGeoid(Context context, String p2pLevel) {
        // Whatever its parameter name, the value is stored under GEOID and returned unchanged by
        // getGeoid.
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putString(GEOID, p2pLevel);
            editor.commit();
        } catch (Exception e) {
            remove(context,GEOID);
        }
    }

    /**
     * 获取geoid
     * @param context
     * @return
     */

    public static String getGeoid(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // null when nothing has been stored.
            return share.getString(GEOID, null);
        } catch (Exception e) {
            remove(context, GEOID);
        }

        return null;
    }

    private static final String GEOID = "geoid";

    /***
     * 获取p2p的等级
     * 
     * @param context
     * @return
     */

    public static String getP2PLevel(Context context) {
        // Falls back to LEVEL_HIGHPROFILE both when the key is unset and when the stored value is
        // not a string.
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            return share.getString(P2P_LEVEL, LEVEL_HIGHPROFILE);
        } catch (Exception e) {
            remove(context, P2P_LEVEL);
        }

        return LEVEL_HIGHPROFILE;
    }

    public static void setP2PLevel(Context context, String level) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            // Any string is stored as given; no check against LEVEL_BASELINE or LEVEL_HIGHPROFILE
            // is made.
            editor.putString(P2P_LEVEL, level);
            editor.commit();
        } catch (Exception e) {
            remove(context, P2P_LEVEL);
        }
    }

    private static final String P2P_LEVEL = "p2p_level";

    /**
     * 获取P2P播放模式
     * 
     * @param context
     * @return
     */
    public static String getP2PPlaymode(Context context, String playmode) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // The caller's playmode doubles as the default: with nothing stored,
            // getP2PPlaymode(context, "3") returns "3", and a failed read returns it too.
            return share.getString(P2P_PLAYMODE, playmode);
        } catch (Exception e) {
            remove(context, P2P_PLAYMODE);
        }

        return playmode;
    }

    public static String getP2PPlaymode(Context context) {
        // Delegates with PLAYMODE_CDN ("0") as the default.
        return getP2PPlaymode(context, PLAYMODE_CDN);
    }

    public static void setP2PPlaymode(Context context, String playmode) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putString(P2P_PLAYMODE, playmode);
            editor.commit();
        } catch (Exception e) {
            remove(context, P2P_PLAYMODE);
        }

    }

    private static final String P2P_PLAYMODE = "p2p_playmode";

    /***
     * 获取播放的开始时间
     * 
     * @param context
     * @return
     */

    public static long getStartTime(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // -1 means setStartTime has not run since the key was last removed.
            return share.getLong(START_TIME, -1);
        } catch (Exception e) {
            remove(context, START_TIME);
        }

        return -1;
    }

    /**
     * reset passes SystemClock.elapsedRealtime(), so values from that path are only comparable
     * with the same clock.
     */
    public static void setStartTime(Context context, long time) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putLong(START_TIME, time);
            editor.commit();
        } catch (Exception e) {
            remove(context, START_TIME);
        }

    }

    private static final String START_TIME = "start_time";

    /**
     * 获取上次选中的下载
     *
     * @param context
     * @return
     */

    public static int getLastSelectedDownloadTab(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // -1 means no download tab has been remembered.
            return share.getInt(LAST_SELECTED_DOWNLOAD_TAB, -1);
        } catch (Exception e) {
            remove(context, LAST_SELECTED_DOWNLOAD_TAB);
        }

        return -1;
    }

    public static void setLastSelectedDownloadTab(Context context, int position) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putInt(LAST_SELECTED_DOWNLOAD_TAB, position);
            editor.commit();
        } catch (Exception e) {
            remove(context, LAST_SELECTED_DOWNLOAD_TAB);
        }

    }

    private static final String LAST_SELECTED_DOWNLOAD_TAB = "last_selected_download_tab";

    /**
     * 获取播放时间
     * 
     * @param context
     * @return
     */
    public static long getPlayTime(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // -1 when unset; after reset the value reads 0.
            return share.getLong(PLAY_TIME, -1);
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, PLAY_TIME);
        }

        return -1;
    }

    public static void setPlayTime(Context context, long time) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putLong(PLAY_TIME, time);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, PLAY_TIME);
        }

    }

    private static final String PLAY_TIME = "play_time";

    /**
     * 获取自研播放器解码信息
     * 
     * @param playmode
     *            解码方式
     * @return
     */
    public static String getPlayerSoftwareDecode(Context context,
            String playmode) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // As with getP2PPlaymode, the argument is both the default and the value returned on
            // failure.
            return share.getString(PLAYER_SOFTWARE_DECODE, playmode);
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, PLAYER_SOFTWARE_DECODE);
        }

        return playmode;
    }

    /**
     * 设置自研播放器播放解码方式
     * 
     * @param context
     * @param playmode
     */
    public static void setPlayerSoftwareDecode(Context context, String playmode) {

        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.putString(PLAYER_SOFTWARE_DECODE, playmode);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, PLAYER_SOFTWARE_DECODE);
        }

    }

    /**
     * Deletes one key and commits; it is the recovery step of every preference accessor, and its
     * own failure is only printed, so the callers' catch blocks never throw from here.
     */
    private static void remove(Context context, String what) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            Editor editor = share.edit();
            editor.remove(what);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name of the preference file used by every accessor here.
     */
    private static final String SHARED_PREFERENCE_NAME = "config";

    /**
     * 获取全局的设置
     *
     * @param context
     * @return
     */
    private static int getGlobalConfig(Context context) {
        // Once a parse has succeeded the cached object is reused, so later changes to the file are
        // not seen until reset sets jsonObject to null; 0 is returned both on a cache hit and on a
        // successful parse.
        if (jsonObject != null) {
            return 0;
        }
        try {
            // openFileInput opens a file in the app's private internal storage; if it is absent,
            // FileNotFoundException leads to GLOBALCONFIG_FILE_ERROR with jsonObject still null,
            // so the next getter tries the file again.
            FileInputStream in = context
                    .openFileInput(GLOBAL_CONFIG_FILENAME);
            ByteArrayOutputStream arr = new ByteArrayOutputStream();
            int i = -1;
            // Copies one byte at a time until read returns -1 at end of stream.
            while ((i = in.read()) != -1) {
                arr.write(i);
            }
            // toString decodes the collected bytes with the platform default charset.
            String json = arr.toString();
            in.close();
            arr.close();
            // Assigned only after the whole text parses; malformed JSON throws here and leaves the
            // cache null.
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return GLOBALCONFIG_FILE_ERROR;
        }

        return 0;
    }

    /**
     * Root object of globalConfig.txt shared by the JSON getters; null means not loaded yet or
     * cleared by reset.
     */
    private static JSONObject jsonObject;

    /**
     * Reads a boolean nested in the network object; true is returned when the file, the object or
     * the flag is missing, or when a value has the wrong type and the exception is caught.
     */
    public static boolean isAllowMobileNetwork(Context context) {
        try {
            // The return code is ignored; a failed load only leaves jsonObject null, which the
            // next condition handles.
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(NETWORK)) {
                JSONObject object = jsonObject.getJSONObject(NETWORK);

                if (object.has(ALLOW_CHINAUNICOM_3G)) {
                    return object.getBoolean(ALLOW_CHINAUNICOM_3G);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private static final String NETWORK = "network";

    private static final String ALLOW_CHINAUNICOM_3G = "allow_chinaunicom_3g";

    /**
     * Top-level boolean that defaults to true when absent or unreadable.
     */
    public static boolean isPushOpen(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(GEXIN_PUSH_ENABLE)) {
                return jsonObject.getBoolean(GEXIN_PUSH_ENABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private static final String GEXIN_PUSH_ENABLE = "push_getui";

    /**
     * Defaults to 60 when the key is absent or its value cannot be read as an int.
     */
    public static int getPushPeriod(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(PUSH_PERIOD)) {
                return jsonObject.getInt(PUSH_PERIOD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 60;
    }

    private static final String PUSH_PERIOD = "push_period";

    /**
     * Defaults to LOCALFULLPLAYER_TRUE (1).
     */
    public static int getLocalFullPlayer(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(LOCALFULLPLAYER)) {
                return jsonObject.getInt(LOCALFULLPLAYER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return LOCALFULLPLAYER_TRUE;
    }

    private static final String LOCALFULLPLAYER = "localFullPlayer";

    /**
     * Defaults to DMC_STATUS_LOGIN (2).
     */
    public static int getDMCStatus(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(DMC_STATUS)) {
                return jsonObject.getInt(DMC_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DMC_STATUS_LOGIN;
    }

    private static final String DMC_STATUS = "dmc_status";

    /**
     * 获取P2P原生sdk的3G/2G/GPRS的开启状态（0表示三种网络都开，1表示除去wifi不开，2表示只开wifi）
     * 
     * @param context
     * @return
     */
    public static int getP2pNetMode(Context context) {
        // Reads netmode from the p2p object; because 0 is also the result when the file cannot be
        // loaded, callers cannot tell a missing file from a stored 0, which getTVP2pNetMode
        // distinguishes.
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(P2P)) {
                JSONObject object = jsonObject.getJSONObject(P2P);

                if (object.has(NETMODE)) {
                    return object.getInt(NETMODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /***
     * 获取tvp2p原生
     * @return  sdk的3G/2G/GPRS的开启状态（0表示三种网络都开，1表示除去wifi不开，2表示只开wifi）
     * -1表示本地配置表读取失败
     */
    public static int getTVP2pNetMode(Context context) {
        // Same lookup as getP2pNetMode except that a failed load returns -1. A file that loads but
        // lacks p2p or netmode still yields 0, and once a parse has succeeded getGlobalConfig
        // returns 0 from the cache, so -1 occurs only while no parse has succeeded.
        try {
            int flag = getGlobalConfig(context);
            if (-1 == flag) {
                return -1;
            }
            if (jsonObject != null && jsonObject.has(P2P)) {
                JSONObject object = jsonObject.getJSONObject(P2P);

                if (object.has(NETMODE)) {
                    return object.getInt(NETMODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取P2P原生sdk的3G/2G/GPRS的开启状态（0表示三种网络都开，1表示除去wifi不开，2表示只开wifi）
     *
     * @param context
     * @return
     */
    public static int get3GP2pNetMode(Context context) {
        // Reads the separate 3gnetmode field of the p2p object; netmode is not used when it is
        // missing, the result is then 0.
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(P2P)) {
                JSONObject object = jsonObject.getJSONObject(P2P);

                if (object.has(THREEG_NETMODE)) {
                    return object.getInt(THREEG_NETMODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static final String P2P = "p2p";
    private static final String NETMODE = "netmode";
    private static final String THREEG_NETMODE = "3gnetmode";

    /**
     * Reads Duration from the p2p object, defaulting to 300.
     */
    public static int getDuration(Context context) {

        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(P2P)) {
                JSONObject object = jsonObject.getJSONObject(P2P);

                if (object.has(P2P_DURATION)) {
                    return object.getInt(P2P_DURATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 300;
    }

    private static final String P2P_DURATION = "Duration";

    /**
     * Reads Tomp4 from the p2p object; an empty string is returned when the object or field is
     * missing.
     */
    public static String getTomp4(Context context) {

        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(P2P)) {
                JSONObject object = jsonObject.getJSONObject(P2P);

                if (object.has(TO_MP4)) {
                    return object.getString(TO_MP4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static final String TO_MP4 = "Tomp4";

    /**
     * 获取直播频道推荐接口
     *
     * @param context
     * @return 0表示缺省，1表示旧接口，2表示新接口
     */
    public static int getLiveRecommendInterface(Context context) {
        // Defaults to 1 when the key is absent or unreadable.
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(LIVE_RECOMMEND_INTERFACE)) {
                return jsonObject.getInt(LIVE_RECOMMEND_INTERFACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    private static final String LIVE_RECOMMEND_INTERFACE = "live_recommend_interface";

    /**
     * Top-level int defaulting to 0.
     */
    public static int getP2PDownload(Context context) {

        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(DOWNLOAD_P2P)) {
                return jsonObject.getInt(DOWNLOAD_P2P);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static final String DOWNLOAD_P2P = "download_p2p";

    /**
     * Reads the play string nested in the failover object; null when either level is missing.
     */
    public static String getPlayFailover(Context context) {

        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(FAILOVER)) {
                JSONObject object = jsonObject.getJSONObject(FAILOVER);

                if (object.has(PLAY)) {
                    return object.getString(PLAY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static final String FAILOVER = "failover";
    private static final String PLAY = "play";

    /**
     * Returns the configured string, else DEFAULT_MOBILE_PHONE.
     */
    public static String getMobliePhone(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(MOBILE_PHONE)) {
                return jsonObject.getString(MOBILE_PHONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DEFAULT_MOBILE_PHONE;
    }

    private static final String MOBILE_PHONE = "mobile_phone";

    /**
     * Returns the configured string, else DEFAULT_MOBILE_SMS.
     */
    public static String getMoblieSms(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(MOBILE_SMS)) {
                return jsonObject.getString(MOBILE_SMS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DEFAULT_MOBILE_SMS;
    }

    private static final String MOBILE_SMS = "mobile_sms";

    public static void setExpassport(Context context, int expassport) {
        try {
            // Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same file as the
            // other accessors.
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, 0);
            Editor editor = share.edit();
            editor.putInt(EXPASSPORT, expassport);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, EXPASSPORT);
        }
    }
    
    /**是否可以用过期的passport探路
     * @param context
     * @return
     */
    public static boolean isExpassport(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, 0);
            // An unset key reads as 1, so this is true until setExpassport stores another value; a
            // stored 0 or 2 gives false.
            return share.getInt(EXPASSPORT, 1) == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            remove(context, EXPASSPORT);
        }

        return true;
    }

    private static final String EXPASSPORT = "expassport";

    /**
     * Only the integer 1 counts as enabled; a missing key gives true, and a value that is not an
     * int throws, is caught, and also gives true.
     */
    public static boolean isUmengOpen(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(UMENG)) {
                return jsonObject.getInt(UMENG) == 1 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    private static final String UMENG = "umeng";

    /**
     * Falls back to DEFAULT_ONLINE_PERIOD (5).
     */
    public static int getOnlinePeriod(Context context) {

        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(ONLINE_PERIOD)) {
                return jsonObject.getInt(ONLINE_PERIOD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DEFAULT_ONLINE_PERIOD;
    }

    private static final String ONLINE_PERIOD = "online_period";

    /**
     * Http超时设置
     *
     * @param context
     */
    public static int getHttpTimeout(Context context) {
        // Falls back to DEFAULT_HTTP_TIMEOUT_DURATION (5) when the file or key is missing.
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(HTTP_TIMEOUT_DURATION)) {
                return jsonObject.getInt(HTTP_TIMEOUT_DURATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAUlT_HTTP_TIMEOUT_DURATION;
    }

    private static final String HTTP_TIMEOUT_DURATION = "http_timeout";

    /**
     * 获取全量应用推广的开关
     *
     * @param context
     * @return
     */
    public static boolean isAppRencommendEnabled(Context context) {
        // Only a stored 1 means enabled; absent or unreadable values give true.
        try {
            getGlobalConfig(context);
            if (jsonObject != null
                    && jsonObject.has(APP_RECOMMEND_ENABLED)) {
                return jsonObject.getInt(APP_RECOMMEND_ENABLED) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static final String APP_RECOMMEND_ENABLED = "app_recommend_enabled";

    /**
     * Scans the array in order and returns the url of the first entry whose id matches; entries
     * without an id are skipped. For [{"id":1,"url":"x"},{"id":2,"url":"y"}] and id 2 the result
     * is "y". A matching entry without url, or an element that is not an object, throws, ends the
     * search and yields null.
     */
    public static String getAppRecommendUrl(Context context, int id) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(APP_RECOMMEND)) {
                JSONArray recommendArray = jsonObject.getJSONArray(APP_RECOMMEND);
                for (int i = 0, length = recommendArray.length(); i < length; i++) {
                    JSONObject object = recommendArray.getJSONObject(i);
                    if (object.has("id")
                            && id == (object.getInt("id"))) {
                        return object.getString("url");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final String APP_RECOMMEND = "app_recommend";

    /**
     * 获取退出的行为,（0运营商优化退出 1ManagerTV检测更新 2直接退出带虚拟频道广告的退出）
     *
     * @param context
     * @return
     */
    public static int getExitType(Context context) {

        // The key is close_Feature; the fallback is EXIT_DIRECTLY (0).
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(EXIT_TYPE)) {
                return jsonObject.getInt(EXIT_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return EXIT_DIRECTLY;
    }

    private static final String EXIT_TYPE = "close_Feature";

    /**
     * 获取可以进行虚拟频道的site信息
     *
     * @param context
     * @return
     */

    public static String[] getAvailableSiteId(Context context) {
        // optJSONObject gives null when virtual_Channel is absent, the call on it then fails, and
        // the catch turns that into a null result. A sites value of "1,2,3" becomes {"1", "2",
        // "3"}; spaces around commas are kept.
        try {
            getGlobalConfig(context);
            if (jsonObject != null) {
                JSONObject object = jsonObject.optJSONObject("virtual_Channel");
                return object.optString("sites").split(",");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取虚拟频道的url地址
     *
     * @param context
     * @return
     */

    public static String getVirtualADUrl(Context context) {
        // Returns null when the virtual_Channel object is missing, but optString returns an empty
        // string rather than null when only the loadingbackgroud field is missing.
        try {
            getGlobalConfig(context);
            if (jsonObject != null) {
                JSONObject object = jsonObject.optJSONObject("virtual_Channel");
                return object.optString("loadingbackgroud");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取91更新
     *
     * @param context
     * @return
     */
    public static boolean isUpdate91Open(Context context) {
        // Top-level boolean defaulting to false.
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(UPDATE_91)) {
                return jsonObject.getBoolean(UPDATE_91);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static final String UPDATE_91 = "update_91";

    /**
     * 获取AB测试信息
     * a为只有欢迎页、b为欢迎页+桌面应用、c为欢迎页+应用中心
     *
     * @param context
     * @return
     */
    public static String getVasABTest(Context context) {
        // Any string stored under the key is returned unchecked, even one other than "a", "b" or
        // "c".
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(VAS_ABTEST)) {
                return jsonObject.getString(VAS_ABTEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return VAS_ABTEST_A;
    }

    private static final String VAS_ABTEST = "vas_abtest";

    /**
     * optBoolean yields false for a value that is neither a boolean nor the text "true", so a
     * present but odd value reads the same as an absent one.
     */
    public static boolean isIResearchOpen(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(IRESEARCH)) {
                return jsonObject.optBoolean(IRESEARCH);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static final String IRESEARCH = "iresearch";

    /**
     * optInt yields 0 for a value that cannot be read as a number, the same as the absent default.
     */
    public static int getTVControlMode(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(CONTROL_MODE)) {
                return jsonObject.optInt(CONTROL_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static final String CONTROL_MODE = "controlMode";


    /**
     * Always returns true; the context is not read.
     */
    public static boolean isNewPlayKey(Context context) {
        return true;
    }

    /**
     * If CloudControl exists but its way field is missing or not an int, getInt throws and
     * CLOUD_CONTROL_IGNORE (12) is returned, the same as when the section is absent.
     */
    public static int getCloudControl(Context context) {
        try {
            getGlobalConfig(context);
            if (jsonObject != null && jsonObject.has(CLOUD_CONTROL)) {
                JSONObject object = jsonObject.getJSONObject(CLOUD_CONTROL);
                return object.getInt("way");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CLOUD_CONTROL_IGNORE;
    }

    private static final String CLOUD_CONTROL = "CloudControl";

    /**
     * File in the app's internal storage read by getGlobalConfig; it is only read here, never
     * written.
     */
    private static final String GLOBAL_CONFIG_FILENAME = "globalConfig.txt";
}
