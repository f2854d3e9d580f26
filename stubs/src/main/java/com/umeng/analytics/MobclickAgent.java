/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry serves. Analytics is an
 * outside service that is not rebuilt: events, pages and sessions are written to the Android log
 * and sent nowhere. The one-letter members a(boolean)/b(boolean)/c(boolean) are settings the
 * app's code calls by those names.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** The SDK's start configuration: app key and channel. */
    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label " + label);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.d(TAG, "start appKey=" + config.appKey + " channel=" + config.channel);
    }

    public static void a(boolean value) {
        Log.d(TAG, "setting a=" + value);
    }

    public static void b(boolean value) {
        Log.d(TAG, "setting b=" + value);
    }

    public static void c(boolean value) {
        Log.d(TAG, "setting c=" + value);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}
