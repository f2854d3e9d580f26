/*
 * Entry point of the SDK: init stores the application context in AppResources, optionally starts
 * the daemon, opens the preferences named by providerHolder and applies the saved log switches.
 * login forwards to AuthManager only after init has run, so init must be called first or login
 * returns null.
 */
package com.lanvezo.ott.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvezo.ott.sdk.beans.BesTVResult;
import com.lanvezo.ott.sdk.utils.LogUtils;

import unnamed.AppResources;
import unnamed.AuthManager;
import unnamed.DaemonManager;

public class AuthSdk {

    // 默认为true
    public static boolean useBesTVEnv = true;
    public static String providerHolder = "com.lanvezo.ott.demo";
    public static String AppPackageName = "com.lanvezo.ott.framework";

    public static boolean isInit = false;
    public static SharedPreferences sp;


    /**
     * SDK 初始化方法
     */
    public static void init(Context context, boolean serviceDisabled) {
        // Stored before the daemon starts because DaemonManager is handed this same application
        // context.
        AppResources.context = context.getApplicationContext();
        isInit = true;
        if (!serviceDisabled) {
            DaemonManager.getInstance().start(AppResources.context);
        }
        sp = context.getSharedPreferences(providerHolder, Context.MODE_PRIVATE);
        // 初始化日志开关
        initLogSwitch(AppResources.context);
    }

    public static void initLogSwitch(Context context) {
        SharedPreferences logSwitchPrefer = context.getSharedPreferences("LOG_SWITCH_PREFER",
                Context.MODE_PRIVATE);
        // With no saved values, normal logging is on and debug logging is off.
        boolean isOpenLog = logSwitchPrefer.getBoolean("LOG_SWITCH", true);
        boolean isOpenDebugLog = logSwitchPrefer.getBoolean("DEBUG_LOG_SWITCH", false);
        LogUtils.setLogSwitch(isOpenLog, isOpenDebugLog);
    }


    public static BesTVResult login() {
        // Defaults to no forced login, with a timeout value of 10000 passed through unchanged.
        return login(false, 10_000);
    }

    public static BesTVResult login(boolean forceLogin, int timeout) {
        if (isInit) {
            return AuthManager.getInstance().login(forceLogin, timeout);
        }
        return null;
    }

}
