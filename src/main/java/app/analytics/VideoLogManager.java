/*
 * Tracks one VideoLog per video id through playback and hands each to EventReporter when playback
 * ends. createLog opens a log, and the record* callbacks write positions, durations, pauses and
 * seeks into it. recordCompletion, recordStop and recordError close it through finishLog, which
 * removes it from the map, runs finish() and submits it. uploadAll sends whatever is still open.
 * Callbacks for an id with no open log write into a shared placeholder that is never sent.
 */
package app.analytics;

import android.content.Context;

import app.event.EventReporter;
import app.info.DateFormatter;
import sdk.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VideoLogManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the published
     * instance visible to other threads.
     */
    public static volatile VideoLogManager instance;

    /**
     * Shared fallback that getLog returns for unknown ids; it is never in the map, so data written
     * to it is never sent and builds up across calls.
     */
    public static final VideoLog emptyLog = new VideoLog();
    /**
     * Open logs keyed by video id; an entry lives from createLog until finishLog or flushLog
     * removes it.
     */
    public final Map<String, VideoLog> logs;

    public static VideoLogManager getInstance() {
        if (instance == null) {
            synchronized (VideoLogManager.class) {
                if (instance == null) {
                    instance = new VideoLogManager();
                }
            }
        }
        return instance;
    }

    public VideoLogManager() {
        logs = new HashMap<>();
    }

    public void uploadAll() {
        // Iterate over a copy because flushLog removes entries from the map.
        for (String videoId : new ArrayList<>(logs.keySet())) {
            flushLog(videoId);
        }
    }

    public void init(Context context) {
        EventReporter.init(context.getApplicationContext());
    }

    public final void submitLog(VideoLog log) {
        EventReporter.report(log);
    }

    public void createLog(String videoId) {
        // A second createLog for the same id keeps the existing log and the data already recorded
        // in it.
        if (!logs.containsKey(videoId)) {
            Logger.d("KRVideoLogManager", "createLog: videoId=" + videoId);
            VideoLog videoLog = new VideoLog();
            // Play time is stamped when the log is created, not when playback starts.
            videoLog.put(VideoLogKeys.KEY_VIDEO_PLAY_TIME, DateFormatter.format(new Date()));
            logs.put(videoId, videoLog);
        } else {
            Logger.w("KRVideoLogManager", "createLog:" + videoId + " VideoLog already exists!");
        }
    }

    public void recordPause(String videoId, int currentPosition) {
        Logger.d("KRVideoLogManager", "recordOnPause: videoId = " + videoId + " currentPosition = " + currentPosition);
        VideoLog videoLog = getLog(videoId);
        videoLog.addPause();
        // Each pause overwrites the play position, so the last pause, or a later stop or error,
        // decides the value.
        videoLog.put(VideoLogKeys.KEY_VIDEO_PLAY_DURATION, currentPosition);
    }

    public void recordSeek(String videoId, int currentPosition, int seekTo) {
        Logger.d("KRVideoLogManager", "recordOnSeek:videoId" + videoId + " currentPosition=" + currentPosition + " seekTo=" + seekTo);
        VideoLog videoLog = getLog(videoId);
        // Stored as (from, to); getValidPlayDuration subtracts to minus from, so a seek from 10000
        // to 25000 removes 15000.
        videoLog.addSeekSegment(currentPosition, seekTo);
    }

    public void recordStart(String videoId, String videoUrl, int playDuration, int startPlayDuration) {
        Logger.d("KRVideoLogManager", "recordOnStart: videoId = " + videoId + " videoUrl = " + videoUrl + " videoDuration = " + playDuration + " startPosition = " + startPlayDuration);
        VideoLog videoLog = getLog(videoId);
        videoLog.setPrepared(true);
        videoLog.put(VideoLogKeys.KEY_VIDEO_ID, videoId);
        // The video id doubles as the media id, which fills the media id slot of the log line.
        videoLog.put(VideoLogKeys.KEY_VIDEO_MEDIA_ID, videoId);
        videoLog.put(VideoLogKeys.KEY_VIDEO_URL, videoUrl);
        videoLog.put(VideoLogKeys.KEY_VIDEO_DURATION, playDuration);
        videoLog.put(VideoLogKeys.KEY_VIDEO_START_PLAY_TIME, startPlayDuration);
    }

    public void recordError(String videoId, String videoUrl, String oldVideoUrl, int currentPosition, int errorCode) {
        Logger.d("KRVideoLogManager", "recordOnError: videoId = " + videoId + " currentPosition = " + currentPosition + " errorCode = " + errorCode);
        VideoLog videoLog = getLog(videoId);
        // Marking the log errored lets finishLog submit it even if the player never prepared.
        videoLog.setErrored(true);
        videoLog.put(VideoLogKeys.KEY_VIDEO_QUIT_STATUS, "error");
        videoLog.put(VideoLogKeys.KEY_VIDEO_PLAY_DURATION, currentPosition);
        videoLog.put(VideoLogKeys.KEY_VIDEO_ERROR_CODE, errorCode);
        videoLog.put(VideoLogKeys.KEY_VIDEO_ID, videoId);
        videoLog.put(VideoLogKeys.KEY_VIDEO_URL, videoUrl);
        // Fields are written before finishLog because finishLog removes and submits the log; the
        // separate error event follows it.
        finishLog(videoId);

        VideoErrorLog errorLog = new VideoErrorLog(videoId, videoUrl, oldVideoUrl, errorCode);
        EventReporter.report(errorLog);
    }

    public final VideoLog getLog(String videoId) {
        VideoLog videoLog = logs.get(videoId);
        Logger.i("KRVideoLogManager", "getLog:" + videoId + " videoLog : " + videoLog);
        if (videoLog == null) {
            Logger.w("KRVideoLogManager", "getLog:" + videoId + " videoLog is not exists!");
            return emptyLog;
        }
        return videoLog;
    }

    public void recordPrepared(String videoId, int videoDuration) {
        Logger.d("KRVideoLogManager", "recordOnPrepared: videoId = " + videoId + " videoDuration = " + videoDuration);
        VideoLog videoLog = getLog(videoId);
        // Sets the same prepared flag and duration as recordStart, without touching the URL or the
        // start offset.
        videoLog.setPrepared(true);
        videoLog.put(VideoLogKeys.KEY_VIDEO_DURATION, videoDuration);
    }

    public void recordCompletion(String videoId) {
        Logger.d("KRVideoLogManager", "recordOnCompletion: videoId = " + videoId);
        VideoLog videoLog = getLog(videoId);
        // The completed flag makes finish() count the full duration as played.
        videoLog.setCompleted(true);
        videoLog.put(VideoLogKeys.KEY_VIDEO_QUIT_STATUS, "complete");

        finishLog(videoId);
    }

    public void recordStop(String videoId, int currentPosition) {
        Logger.d("KRVideoLogManager", "recordOnStop: videoId = " + videoId + " currentPosition = " + currentPosition);
        VideoLog videoLog = getLog(videoId);
        videoLog.put(VideoLogKeys.KEY_VIDEO_PLAY_DURATION, currentPosition);
        videoLog.put(VideoLogKeys.KEY_VIDEO_QUIT_STATUS, "not_complete");
        finishLog(videoId);
    }

    /**
     * Runs the same checks as finishLog but sends through EventReporter.send instead of report;
     * uploadAll uses this path.
     */
    public final void flushLog(String videoId) {
        Logger.d("KRVideoLogManager", "uploadLog: videoId = " + videoId);
        // Removing first means a repeated call for the same id finds nothing, so the log is never
        // sent twice.
        VideoLog videoLog = logs.remove(videoId);
        if (videoLog != null) {
            if (videoLog.isPrepared() || videoLog.isErrored()) {
                videoLog.finish();
                EventReporter.send(videoLog);
            } else {
                Logger.w("KRVideoLogManager", "uploadLog:" + videoId + " not a valid play,skip to upload!");
            }
        } else {
            Logger.w("KRVideoLogManager", "uploadLog:" + videoId + " VideoLog is not exists!");
        }
    }

    public void finishLog(String videoId) {
        Logger.d("KRVideoLogManager", "uploadLog: videoId = " + videoId);
        VideoLog videoLog = logs.remove(videoId);
        if (videoLog != null) {
            // A log that was neither prepared nor errored, such as one created and then stopped
            // with no start or prepared call, is dropped.
            if (videoLog.isPrepared() || videoLog.isErrored()) {
                videoLog.finish();
                submitLog(videoLog);
            } else {
                Logger.w("KRVideoLogManager", "uploadLog:" + videoId + " not a valid play,skip to upload!");
            }
        } else {
            Logger.w("KRVideoLogManager", "uploadLog:" + videoId + " VideoLog is not exists!");
        }
    }

}
