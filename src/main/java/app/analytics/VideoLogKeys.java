/*
 * Holds the bundle key names used by video logging and two ordered tables built once at class
 * load. extendKeys maps a bundle key to the short name written in the extend list. logKeys fixes
 * the slot order of the ';'-separated line built by VideoLog.fillLogJson. Both are LinkedHashMaps,
 * so iteration follows insertion order.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoLogKeys {

    public static final Map<String, String> extendKeys = new LinkedHashMap<>();
    /**
     * Only the key order is read by fillLogJson, not the short names beside them; inserting or
     * reordering an entry shifts every later slot in the output.
     */
    public static final Map<String, String> logKeys = new LinkedHashMap<>();

    public static final String KEY_VIDEO_MEDIA_ID = "video_mediaid";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_VIDEO_URL = "video_url";

    public static final String KEY_VIDEO_PLAY_DURATION = "video_play_duration";
    public static final String KEY_VIDEO_DURATION = "video_duration";
    public static final String KEY_VIDEO_START_PLAY_TIME = "video_start_play_time";
    public static final String KEY_VIDEO_PLAY_TIME = "video_play_time";
    public static final String KEY_VIDEO_QUIT_STATUS = "video_quit_status";
    /**
     * Like KEY_VIDEO_ID and KEY_VIDEO_URL, this key has no entry in logKeys, so fillLogJson leaves
     * it in the bundle and puts no slot for it in the line.
     */
    public static final String KEY_VIDEO_ERROR_CODE = "video_error_code";
    public static final String KEY_VIDEO_EXTEND = "video_extend";


    static {
        extendKeys.put("video_user_aid", "aid");
        extendKeys.put("video_user_seek_count", "seek_count");
        extendKeys.put("video_user_pause_count", "pause_count");
        extendKeys.put("video_vf", "vf");
        extendKeys.put("video_sid", "sid");
        extendKeys.put("video_qType", "qType");
        extendKeys.put("video_appkey", "appkey");

        logKeys.put(KEY_VIDEO_PLAY_TIME, "play_time");
        logKeys.put("video_uid", "uid");
        logKeys.put(KEY_VIDEO_MEDIA_ID, "object_id");
        logKeys.put("video_mid", "mid");
        logKeys.put("video_mid_uid", "mid_uid");
        logKeys.put("video_rootmid", "rootmid");
        logKeys.put("video_rootuid", "rootuid");
        logKeys.put(KEY_VIDEO_DURATION, "duration");
        logKeys.put("video_is_autoplay", "isautoplay");
        logKeys.put(KEY_VIDEO_PLAY_DURATION, "playduration");
        logKeys.put("video_firstframe_status", "firstframe_status");
        logKeys.put(KEY_VIDEO_QUIT_STATUS, "quit_status");
        logKeys.put("video_first_frame_time", "first_frame_time");
        logKeys.put(KEY_VIDEO_START_PLAY_TIME, "startplay_time");
        //日志时getValidPlayDuration计算值覆盖
        logKeys.put("video_valid_play_duration", "valid_play_duration");
        logKeys.put("video_download_size", "download_size");
        logKeys.put("video_bitrate", "bitrate");
        logKeys.put("video_encode_mode", "encode_mode");
        // Kept last so that no separator follows the extend slot.
        logKeys.put(KEY_VIDEO_EXTEND, "extend");
    }
}
