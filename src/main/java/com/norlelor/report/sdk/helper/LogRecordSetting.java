package com.norlelor.report.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the log SDK keeps between runs: how many error trackers were sent today, when the last
 * was sent, (and whether a logcat reader runs).
 */
public class LogRecordSetting {
    static final String PREFS = "logrecord_setting";
    static final LogRecordSetting sInstance = new LogRecordSetting();

    public static LogRecordSetting getInstance() {
        return sInstance;
    }

    SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getCurrentSendTrackerCount(Context context, int def) {
        return prefs(context).getInt("send_tracker_count", def);
    }

    public void setCurrentSendTrackerCount(Context context, int count) {
        prefs(context).edit().putInt("send_tracker_count", count).apply();
    }

    public long getLastSendTrackerTime(Context context, long def) {
        return prefs(context).getLong("send_tracker_time", def);
    }

    public void setLastSendTrackerTime(Context context, long time) {
        prefs(context).edit().putLong("send_tracker_time", time).apply();
    }

    public String getLastSendTrackerDate(Context context, String def) {
        return prefs(context).getString("send_tracker_date", def);
    }

    public void setLastSendTrackerDate(Context context, String date) {
        prefs(context).edit().putString("send_tracker_date", date).apply();
    }

    /** Whether the logcat server copies logcat into the record now. */
    public boolean getLogcatReaderExist(Context context) {
        return com.norlelor.report.sdk.XLogManager.mLogcatServer != null;
    }
}
