/*
 * Gathers the error and module codes the player reports, as constants with no behavior. String
 * constants hold server codes from the BOSS, PASSPORT, TV and VRS families, while int constants
 * hold module identifiers and client, native, DRM and event error numbers. Values repeat across
 * families, so a code identifies an error only together with the module or family it came from.
 * Every field is a static final primitive or String with a constant initializer, so the compiler
 * copies the values into calling classes, and changing one means rebuilding those callers.
 */
package com.norlelor.sdk.player;

public class ErrorConstants {
    /**
     * The Q-prefixed BOSS codes are Strings, so compare them with equals rather than ==.
     */
    public static final String BOSS_SERVERCODE_ALBUM_PERMISSION_DENIED = "Q00310";
    public static final String BOSS_SERVERCODE_AUTH_FAIL_PERM_USER_ACCOUNT_BANNED = "Q00312";
    public static final String BOSS_SERVERCODE_AUTH_FAIL_PREVIEW_FORBIDDEN_FOR_LOGIN_USER = "Q00503";
    public static final String BOSS_SERVERCODE_AUTH_FAIL_PREVIEW_FORBIDDEN_FOR_LOGOUT_USER = "Q00505";
    public static final String BOSS_SERVERCODE_AUTH_FAIL_TEMP_USER_ACCOUNT_BANNED = "Q00311";
    public static final String BOSS_SERVERCODE_AUTH_FAIL_TOO_MANY_CONCURRENT_USERS = "Q00501";
    public static final String BOSS_SERVERCODE_INVALID_USER = "Q00304";
    public static final String BOSS_SERVERCODE_USER_NOT_LOGIN = "Q00302";
    public static final String BOSS_SERVERCODE_USER_STATUS_UNAVAILABLE = "Q00305";
    public static final String BOSS_SERVERCODE_WRONG_AUTH_KEY = "Q00306";
    public static final String BOSS_SERVERCODE_WRONG_PARAM = "Q00301";
    /**
     * 1001 and 1002 are each used three times: here, by
     * CUSTOM_ERRORCODE_EVENT_LIVE_PROGRAM_FINISHED and PAY_BEFORE_PREVIEW, and by
     * NATIVE_ERRCODE_REQUEST_VRS_VOD_FAIL and VRS_VOD_DATA_EXCEPTION. Because of this, one switch
     * cannot hold cases from these groups together, since duplicate labels do not compile.
     */
    public static final int CAROUSEL_PLAYER_ERRCODE_NO_PROGRAM = 1001;
    public static final int CAROUSEL_PLAYER_ERRCODE_PROGRAM_CHANGED = 1002;
    /**
     * 10001 and 10002 sit next to MODULE_SPECIAL_EVENT (10000) and just below the SDK fuse codes
     * 10008 and 10009, so several groups share this range.
     */
    public static final int CUSTOM_ERRORCODE_CONCURRENT_VIP_ERROR = 10001;
    /**
     * The event codes span 1000 to 1010 with 1008 unused, a range that overlaps the carousel and
     * native codes.
     */
    public static final int CUSTOM_ERRORCODE_EVENT_EPISODE_DIAMOND_UNLOCK_INTECEPT = 1006;
    public static final int CUSTOM_ERRORCODE_EVENT_FREE_TO_PAY_FAIL = 1003;
    public static final int CUSTOM_ERRORCODE_EVENT_KICK_OUT_BY_OTHER_DEVICE = 1010;
    public static final int CUSTOM_ERRORCODE_EVENT_LIVE_PROGRAM_FINISHED = 1001;
    public static final int CUSTOM_ERRORCODE_EVENT_LIVE_PROGRAM_NOT_STARTED = 1004;
    public static final int CUSTOM_ERRORCODE_EVENT_LIVE_PROGRAM_STARTED_NO_RIGHTS = 1005;
    public static final int CUSTOM_ERRORCODE_EVENT_PAY_BEFORE_PREVIEW = 1002;
    public static final int CUSTOM_ERRORCODE_EVENT_PREVIEW_COMPLETE_BITSTREAM = 1009;
    public static final int CUSTOM_ERRORCODE_EVENT_PREVIEW_COMPLETE_FEATURE_FILM = 1000;
    public static final int CUSTOM_ERRORCODE_EVENT_PREVIEW_COMPLETE_FORECAST = 1007;
    public static final int CUSTOM_ERRORCODE_INTERNAL_BLOCK = 10002;
    /**
     * client internal defined error values
     */
    public static final int CUSTOM_ERRORCODE_MOVIEPLAYER_STUCK = 100 * 1000;
    public static final int CUSTOM_ERRORCODE_MULTI_EVENT_SWITCH_BITSTREAM_NOAUTH = 20000;
    public static final int CUSTOM_ERRORCODE_MULTI_EVENT_SWITCH_BITSTREAM_NOT_LOGIN = 20001;
    public static final int CUSTOM_ERRORCODE_MULTI_EVENT_SWITCH_BITSTREAM_OTHER = 20002;
    /**
     * no network error code
     */
    public static final String CUSTOM_ERRORCODE_NO_NETWORK = "-50";
    /**
     * Fields are ordered by name, not by value, so these DRM codes appear as 50004, 50001, 50002,
     * 50003.
     */
    public static final int DRM_ERRORCODE_INTERTRUST_DEVICE_NOT_SUPPORT = 50004;
    public static final int DRM_ERRORCODE_INTERTRUST_DLOPEN = 50001;
    public static final int DRM_ERRORCODE_INTERTRUST_DLSYM = 50002;
    public static final int DRM_ERRORCODE_INTERTRUST_MODULE_NOT_EXIST = 50003;
    /**
     * ERRORCODE_DEFAULT and MODULE_DEFAULT are both 0, the value an int field holds before it is
     * set.
     */
    public static final int ERRORCODE_DEFAULT = 0;
    public static final int EXTERNAL_AUTH_FAILED = 20;
    public static final int HTTP_RESPCODE_302 = 302;
    public static final int HTTP_RESPCODE_400 = 400;
    public static final int LANDNS_INITIALIZE_FAILED = 22;
    /**
     * Module identifiers fall into hundreds: 100s for players, 200s for servers, 301, 501, 601,
     * and 701 and 702. MODULE_SPECIAL_EVENT at 10000 stands outside this pattern.
     */
    public static final int MODULE_CAROUSEL_PLAYER = 501;
    public static final int MODULE_DEFAULT = 0;
    public static final int MODULE_LANDNS = 702;
    public static final int MODULE_MOVIE_PLAYER = 100;
    public static final int MODULE_OPEXT_FETCH_PLAY_DATA = 701;
    public static final int MODULE_PLAYER_ANDROID = 102;
    public static final int MODULE_PLAYER_NATIVE = 106;
    public static final int MODULE_PLAYER_VLC = 103;
    public static final int MODULE_SERVER_BOSS = 201;
    public static final int MODULE_SERVER_PASSPORT = 203;
    public static final int MODULE_SERVER_TV = 205;
    public static final int MODULE_SERVER_TV60 = 208;
    public static final int MODULE_SERVER_VR = 204;
    public static final int MODULE_SERVER_VRS = 202;
    public static final int MODULE_SPECIAL_EVENT = 10000;
    public static final int MODULE_THIRDPARTY_DRM = 301;
    public static final int MODULE_TVUNIPLAYRSDK = 601;
    /**
     * Native codes cluster by thousand: 1001 to 1003, 2001, 3001 and 3003, 6001 and 6002.
     */
    public static final int NATIVE_ERRCODE_BOSS_AUTH_NOT_PASS = 3003;
    public static final int NATIVE_ERRCODE_POOR_NETWORK = 6001;
    public static final int NATIVE_ERRCODE_REQUEST_BOSS_AUTH_FAIL = 3001;
    public static final int NATIVE_ERRCODE_REQUEST_VRS_LIVE_FAIL = 2001;
    public static final int NATIVE_ERRCODE_REQUEST_VRS_VOD_FAIL = 1001;
    public static final int NATIVE_ERRCODE_VIDEO_DATA_FORMAT_INCORRECT = 6002;
    public static final int NATIVE_ERRCODE_VRS_VOD_DATA_EXCEPTION = 1002;
    public static final int NATIVE_ERRCODE_VRS_VOD_NO_VIEW_PERMISSION = 1003;
    /**
     * The OPEXT_ codes 11 and 18, together with 20, 21 and 22 elsewhere in the class, form a
     * small-number group with no repeats among themselves.
     */
    public static final int OPEXT_EMPTY_M3U8_CONTENT = 11;
    public static final int OPEXT_INVALID_EXTERNAL_URL = 18;
    /**
     * "A00005" here equals VRS_SERVERCODE_DATA_UNAVAILABLE, so matching on the string alone cannot
     * tell these two errors apart without knowing which server returned it.
     */
    public static final String PASSPORT_SERVERCODE_PASSWORD_CHANGED = "A00005";
    public static final String PASSPORT_SERVERCODE_TOO_MANY_CONCURRENT_USERS = "A10001";
    public static final String PASSPORT_SERVERCODE_VIP_ACCOUNT_BANNED = "A10002";
    /**
     * Level one is 10009 and level two is 10008, so the numbers run opposite to the level names,
     * and comparing them by size does not order the levels.
     */
    public static final int SDKERRORCODE_FUSE_STARTEGY_LEVEL_ONE = 10009;
    public static final int SDKERRORCODE_FUSE_STARTEGY_LEVEL_TWO = 10008;
    public static final int SWITCH_PREVIEW_TO_HIGHLIGHT = 21;
    public static final String TV_BACKEND_SERVERCODE_AUTH_FAIL_OTHER_REASON = "E000054";
    public static final String TV_SERVERCODE_CHILD_MODE_FORBIDDEN_WATCH = "E205";
    /**
     * Several VRS codes join a base and a suffix, as in "A00000-515", so compare the whole string;
     * a prefix check on "A00000" would match six of them.
     */
    public static final String VRS_SERVERCODE_CANNOT_PREVIEW_FOR_IPTV = "A00000-515";
    public static final String VRS_SERVERCODE_COPYRIGHT_LIMIT_FOR_IP = "A00013";
    public static final String VRS_SERVERCODE_COPYRIGHT_OFFLINE = "A00000-405";
    public static final String VRS_SERVERCODE_COPYRIGHT_OFFLINE_OTHER_REASON = "A00000-406";
    public static final String VRS_SERVERCODE_DATA_UNAVAILABLE = "A00005";
    public static final String VRS_SERVERCODE_EPISODE_LOCKED = "A00000-517";
    public static final String VRS_SERVERCODE_MEMBER_AUTH_FAIL = "A00011";
    /**
     * Though deprecated, it remains a compile-time constant that already built callers carry
     * inlined.
     */
    @Deprecated
    public static final String VRS_SERVERCODE_NEED_PAY_UNLOCK = "A00000-512";
    public static final String VRS_SERVERCODE_PLATFORM_LIMIT = "A00110";
    public static final String VRS_SERVERCODE_REQUEST_NO_PERMISSION = "A00002";
    public static final String VRS_SERVERCODE_UGC_COPYRIGHT_OFFLINE = "A00000-493";
    public static final String VRS_SERVERCODE_USER_AREA_LIMIT = "A00111";
}
