/*
 * IntentService that runs one automatic login through AuthManager for each intent it receives, on
 * the service's worker thread, logging before and after the call.
 */
package com.lanvezo.ott.sdk.service;

import android.app.IntentService;
import android.content.Intent;

import com.lanvezo.ott.sdk.utils.LogUtils;

import unnamed.AuthManager;

/**
 * 功能描述：自动登录用户帐号
 */
public class AutoLoginService extends IntentService {
    public final String logTag = "AutoLoginService";

    public AutoLoginService() {
        super("AutoLoginService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            LogUtils.debug(logTag, "run login", new Object[0]);
            // No account argument is passed and the timeout value is 30000; any Throwable is
            // caught, so a failed login only prints its trace.
            AuthManager.getInstance().autoLogin(null, 30_000);
            LogUtils.debug(logTag, "end run login", new Object[0]);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
