/*
 * Collects the measurements of one video playback in the event's key-value store and turns them
 * into a single log string. Playback callbacks fill fields and seek segments. finish() derives
 * summary values such as the valid play duration, the quality type and the divided duration.
 * fillLogJson() flattens the stored values into a ';'-separated line whose slot order follows
 * VideoLogKeys.logKeys, and one slot holds a comma-separated extend list. The derived values reach
 * the line only if finish() ran before fillLogJson().
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import app.config.AppConfig2;
import app.event.BaseEvent;
import sdk.util.UserAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLog extends BaseEvent {

    /**
     * Seek ranges in recording order; getValidPlayDuration may move a segment's start forward when
     * it overlaps the previous one.
     */
    public final List<SeekSegment> seekSegments;
    public int pauseCount;
    public boolean completed;
    public boolean errored;
    public boolean prepared;

    public VideoLog() {
        super("1");
        seekSegments = new ArrayList<>();
        pauseCount = 0;
    }

    public void addSeekSegment(int start, int end) {
        SeekSegment segment = new SeekSegment();
        segment.start = start;
        segment.end = end;
        seekSegments.add(segment);
    }

    // Moves the extend keys out of the bundle into a "name=>value" list.
    public final String buildExtendString(Bundle logValues) {
        StringBuilder extendStringBuilder = new StringBuilder();
        for (String key : VideoLogKeys.extendKeys.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            Object value = logValues.get(key);
            // The key is removed even when its value is null, so after this call the bundle holds
            // none of the extend keys.
            logValues.remove(key);
            if (value != null) {
                extendStringBuilder.append(VideoLogKeys.extendKeys.get(key));
                extendStringBuilder.append("=>");
                extendStringBuilder.append(value);
                extendStringBuilder.append(",");
            }
        }
        // Drops the last comma, so a seek count of 2 and a pause count of 1 give
        // "seek_count=>2,pause_count=>1"; with no values the result stays empty.
        if (extendStringBuilder.length() > 0) {
            extendStringBuilder.deleteCharAt(extendStringBuilder.length() - 1);
        }
        return extendStringBuilder.toString();
    }

    @Override
    public void fillLogJson(Bundle logValues, JSONObject jsonObject) throws JSONException {
        StringBuilder logStringBuilder = new StringBuilder();
        Iterator<String> it = VideoLogKeys.logKeys.keySet().iterator();
        // Built before the loop so the extend keys are already out of the bundle; the result fills
        // the KEY_VIDEO_EXTEND slot.
        String extendString = buildExtendString(logValues);
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (TextUtils.equals(key, VideoLogKeys.KEY_VIDEO_EXTEND)) {
                if (!TextUtils.isEmpty(extendString)) {
                    logStringBuilder.append(extendString);
                }
            } else {
                Object value = logValues.get(key);
                logValues.remove(key);
                if (value != null) {
                    // A missing value still keeps its slot, so positions stay fixed: if uid is
                    // absent, play time and media id end up separated by ";;".
                    logStringBuilder.append(value);
                }
            }
            // Separators go only between slots: the current 19 log keys give 18 of them, and none
            // follows the extend slot, which is last.
            if (it.hasNext()) {
                logStringBuilder.append(";");
            }
        }
        jsonObject.put("log", logStringBuilder.toString());
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setErrored(boolean errored) {
        this.errored = errored;
    }

    public void addPause() {
        pauseCount++;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Run this only once per log: it reads video_duration and then overwrites it with the value
     * divided by 1000, so a second call would divide again.
     */
    public void finish() {
        // Computed first, while video_duration still holds the undivided value that
        // getValidPlayDuration uses.
        int validPlayDuration = getValidPlayDuration();

        put("type", "acmevideo");
        put("video_valid_play_duration", validPlayDuration);
        put("video_user_seek_count", String.valueOf(seekSegments.size()));
        put("video_user_pause_count", String.valueOf(pauseCount));


        put("video_vf", "acme_ott_sdk");
        put("video_sid", "acme_ott_sdk_" + eventId);
        put("video_appkey", AppConfig2.getAppKey());
        put("video_user_aid", UserAgent.getUserAgent());
        put("video_uid", AppConfig2.getUid());
        String qType = getQualityType();
        if (!TextUtils.isEmpty(qType)) {
            put("video_qType", qType);
        }
        int videoDuration = getInt("video_duration",0);
        // On completion the play duration becomes the full undivided value; for example, 60000
        // stays 60000 while video_duration becomes 60.
        if (completed) {
            put(VideoLogKeys.KEY_VIDEO_PLAY_DURATION, videoDuration);
        }
        put(VideoLogKeys.KEY_VIDEO_DURATION, videoDuration / 1000);
    }

    public boolean isErrored() {
        return errored;
    }

    public boolean isPrepared() {
        return prepared;
    }

    // Played time minus the start offset and the skipped seek ranges, never below zero.
    public final int getValidPlayDuration() {
        int validPlayDuration;
        int startPlayTime = getInt(VideoLogKeys.KEY_VIDEO_START_PLAY_TIME, 0);
        int videoDuration = getInt(VideoLogKeys.KEY_VIDEO_DURATION, 0);
        int videoPlayDuration;
        // A completed play counts the whole duration as played and ignores any stored play
        // position.
        if (completed) {
            videoPlayDuration = videoDuration;
        } else {
            videoPlayDuration = getInt(VideoLogKeys.KEY_VIDEO_PLAY_DURATION, 0);
        }
        // Without a positive duration, for example when no start or prepared call stored one, the
        // result is 0.
        if (videoDuration > 0) {
            int seekDuration = 0;
            for (int i = 0; i < seekSegments.size(); i++) {
                // Overlapping seeks are trimmed, and the trimmed start is written back into the
                // stored segment. Example: (10000,20000) then (15000,25000) becomes (20000,25000),
                // for a seek total of 15000; with play 30000 and start offset 5000 the result is
                // 10000.
                if (i > 0) {
                    SeekSegment lastSeek = seekSegments.get(i - 1);
                    SeekSegment currentSeek = seekSegments.get(i);
                    if (currentSeek.start < lastSeek.end) {
                        currentSeek.start = lastSeek.end;
                    }
                }
                seekDuration += (seekSegments.get(i).end - seekSegments.get(i).start);
            }
            validPlayDuration = videoPlayDuration - startPlayTime - seekDuration;
        } else {
            validPlayDuration = 0;
        }
        if (validPlayDuration < 0) {
            validPlayDuration = 0;
        }
        return validPlayDuration;
    }

    public final String getQualityType() {
        String url = getString(VideoLogKeys.KEY_VIDEO_URL);
        String qType = null;
        if (!TextUtils.isEmpty(url)) {
            // Markers are tested from highest quality down, and the first match wins; a URL with
            // none of them returns null, so finish() leaves qType out.
            if (url.contains("mp4_1080p")) {
                qType = "1080";
            } else if (url.contains("mp4_720p")) {
                qType = "720";
            } else if (url.contains("mp4_hd")) {
                qType = "480";
            } else if (url.contains("mp4_ld")) {
                qType = "360";
            }
        }
        return qType;
    }

    /**
     * The position where the seek began and the position it went to, as passed by
     * VideoLogManager.recordSeek.
     */
    public static class SeekSegment {
        public int start;
        public int end;
    }
}
