/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry serves. Analytics is an
 * outside service that is not rebuilt: events, pages and sessions are written to the Android log
 * and sent nowhere. The one-letter members are the names the app's code calls the SDK's members by
 * (a(Context, String) onEvent, a(Context) onPause, b(Context) onResume, a(String) onPageStart,
 * b(String) onPageEnd, a(a_2) startWithConfigure, a(boolean)/b(boolean)/c(boolean) settings).
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** The SDK's start configuration: app key and channel. */
    public static class a_2 {
        final String appKey;
        final String channel;

        public a_2(Context context, String appKey, String channel) {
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

    public static void a(a_2 config) {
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

    public static void a(Context context) {
        onPause(context);
    }

    public static void b(Context context) {
        onResume(context);
    }

    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void a(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void a(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}
