package com.tv.wellavex.statistics;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.url.UrlHelper;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's own page statistics: each click or exposure becomes an event {page, action, time,
 * params}; events are posted as a JSON array (form field "events") to the app server's
 * /statistics/report once 20 are waiting, or when a page calls flush(). Events that can't be sent
 * wait for the next send.
 */
public class StatisticsHttpManager {

    private static final String TAG = "StatisticsHttpManager";
    private static final int BATCH_SIZE = 20;

    public static final StatisticsHttpManager instance = new StatisticsHttpManager();

    private final List<JSONObject> pending = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    /** While a page is paused its events wait; resume sends them. */
    private volatile boolean paused;

    public static StatisticsHttpManager getInstance() {
        return instance;
    }

    /**
     * A user action (e.g. "click") on a page such as "dbys_home_nav".
     */
    public void reportAction(String page, String action, long time, Map<String, ?> params) {
        add(page, action, time, params);
    }

    public void report(String page, String action, long time, Map<String, ?> params) {
        reportAction(page, action, time, params);
    }

    public void sendEvent(String page, String action, long time, Map<String, ?> params) {
        reportAction(page, action, time, params);
    }

    /**
     * An item shown on a page.
     */
    public void reportExposure(String page, long time, Map<String, ?> params) {
        add(page, "exposure", time, params);
    }

    /**
     * A playback has started.
     */
    public void reportPlayStart() {
        add("play", "start", System.currentTimeMillis(), null);
    }

    /** A playback has paused. */
    public void onPlayPause() {
        add("play", "pause", System.currentTimeMillis(), null);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        flush();
    }

    /**
     * Sends every waiting event now (not while paused).
     */
    public void flush() {
        if (paused) {
            return;
        }
        final JSONArray batch = new JSONArray();
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            for (JSONObject event : pending) {
                batch.put(event);
            }
            pending.clear();
        }
        sender.execute(() -> {
            if (!send(batch)) {
                synchronized (pending) {
                    for (int i = 0; i < batch.length(); i++) {
                        pending.add(batch.optJSONObject(i));
                    }
                }
            }
        });
    }

    private void add(String page, String action, long time, Map<String, ?> params) {
        JSONObject event = new JSONObject();
        try {
            event.put("page", page);
            event.put("action", action);
            event.put("time", time);
            JSONObject values = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    values.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
            event.put("params", values);
        } catch (Exception e) {
            Log.w(TAG, "event " + page + " " + action + " dropped: " + e);
            return;
        }
        boolean full;
        synchronized (pending) {
            pending.add(event);
            full = pending.size() >= BATCH_SIZE;
        }
        if (full) {
            flush();
        }
    }

    private boolean send(JSONArray batch) {
        // the server setting UrlHelper reads is taken directly, so its hosts stay unfixed until used
        String server = System.getProperty("wellavex.server");
        String url = "http://" + (server != null ? server : UrlHelper.getHost()) + "/statistics/report";
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().add("events", batch.toString()).build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            Log.w(TAG, "statistics not sent to " + url + ": " + e);
            return false;
        }
    }
}
