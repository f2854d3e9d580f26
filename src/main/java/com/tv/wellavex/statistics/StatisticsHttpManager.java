package com.tv.wellavex.statistics;

import android.os.SystemClock;

import app.crypto.PlayStats;
import app.net.StatisticsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The page statistics of the app: an event (page, action, time, values) or a show (page, time,
 * values) is sent through StatisticsApi as report "event" or "show". While paused, reports wait and
 * go out on resume or flush. A play record measures how long a video played and reports it with
 * the playback session (PlayStats). The other names that callers use are the same operations.
 */
public final class StatisticsHttpManager {

    public static StatisticsHttpManager instance;

    public final List<Object[]> queue = new ArrayList<>();
    public boolean paused;
    public long playStartedAt;

    public static synchronized StatisticsHttpManager getInstance() {
        if (instance == null) {
            instance = new StatisticsHttpManager();
        }
        return instance;
    }

    public void init() {
        synchronized (queue) {
            queue.clear();
        }
        paused = false;
        playStartedAt = 0;
    }

    public void report(String page, String action, long time, Object values) {
        send(new Object[]{"event", "page", page, "action", action, "time", time, "values", values});
    }

    public void reportShow(String page, long time, Object values) {
        send(new Object[]{"show", "page", page, "time", time, "values", values});
    }

    public void send(Object[] report) {
        synchronized (queue) {
            if (paused) {
                queue.add(report);
                return;
            }
        }
        Object[] keysAndValues = new Object[report.length - 1];
        System.arraycopy(report, 1, keysAndValues, 0, keysAndValues.length);
        StatisticsApi.report((String) report[0], keysAndValues);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        flush();
    }

    public void flush() {
        List<Object[]> waiting;
        synchronized (queue) {
            waiting = new ArrayList<>(queue);
            queue.clear();
        }
        for (Object[] report : waiting) {
            send(report);
        }
    }

    public void startRecord() {
        playStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Reports how long the video played since startRecord, with its session.
     */
    public void stopRecord() {
        if (playStartedAt > 0) {
            long played = SystemClock.elapsedRealtime() - playStartedAt;
            playStartedAt = 0;
            send(new Object[]{"play", "session_id", PlayStats.sessionId, "aid", PlayStats.albumId,
                    "video_id", PlayStats.videoId, "episode", PlayStats.playEpisode, "played", played});
        }
    }

    public void onVideoChanged() {
        stopRecord();
        startRecord();
    }

    public void reportRecommendClick() {
        report("dbys_recommend", "click", System.currentTimeMillis(), null);
    }

    /*
     * The same operations under the names that callers also use.
     */
    public void reportEvent(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void reportEvent(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void reportAction(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void sendEvent(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void sendActionEvent(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void sendStatisticsInfo(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void addEvent(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void track(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void trackEvent(String page, String action, long time, Object values) {
        report(page, action, time, values);
    }

    public void reportExposure(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void reportPageView(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void reportShowEvent(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void sendShowEvent(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void sendExposureEvent(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void sendDelayed(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void trackShow(String page, long time, Object values) {
        reportShow(page, time, values);
    }

    public void pauseReport() {
        pause();
    }

    public void onPagePause() {
        pause();
    }

    public void resumeReport() {
        resume();
    }

    public void onPageResume() {
        resume();
    }

    public void reportStatistics() {
        flush();
    }

    public void onPlayStart() {
        startRecord();
    }

    public void reportPlayStart() {
        startRecord();
    }

    public void onPlayPause() {
        stopRecord();
    }
}
