package com.ixraren.ottplayer.app;

public class Constants$PlayParameters {
    /** 点播 or 直播 */
    public final static String TYPE = "type";
    /**
     * Literal request keys. Spelling and case must match the receiving side exactly.
     */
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
    /**
     * "channel_id" is the same string as Constants.PREFERENCE_CHANNEL. Renaming one does not
     * rename the other.
     */
    public final static String APP_CHANNEL_ID = "channel_id";
    public final static String VOD_START_POS = "startPos";

    final Constants parent;

    public Constants$PlayParameters(Constants constants) {
        this.parent = constants;
    }
}
