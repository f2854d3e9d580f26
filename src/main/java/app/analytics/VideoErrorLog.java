/*
 * Exception event of type "11" describing a playback error; VideoLogManager.recordError reports it
 * next to the video's own log.
 */
package app.analytics;

public class VideoErrorLog extends ExceptionLog {

    public VideoErrorLog(String videoId,String videoUrl,String oldVideoUrl,int errorCode) {
        super("11");
        put("video_id", videoId);
        put("video_play_url", videoUrl);
        put("video_old_play_url", oldVideoUrl);
        put("video_play_error_code", errorCode);
    }

}
