package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData's analytics SDK (TCAgent), which can't be had: it keeps the app id and
 * channel it is started with and writes each event and page view to the log instead of sending it.
 */
public class TCAgent {
    public static boolean LOG_ON;
    private static final String TAG = "TCAgent";
    private static String appId;
    private static String channel;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
        log("init " + appId + " " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        log("report uncaught exceptions: " + report);
    }

    public static void onEvent(Context context, String event) {
        log("event " + event + " [" + appId + "/" + channel + "]");
    }

    public static void onPageStart(Context context, String page) {
        log("page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        log("page end " + page);
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.i(TAG, message);
        }
    }
}
