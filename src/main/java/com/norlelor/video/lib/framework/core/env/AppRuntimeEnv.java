package com.norlelor.video.lib.framework.core.env;

import android.content.Context;

/**
 * Process-wide runtime environment of the player SDK: holds the application context that init()
 * was given.
 */
public class AppRuntimeEnv {

    private static final AppRuntimeEnv sInstance = new AppRuntimeEnv();

    private Context mContext;
    private boolean mIsApkTest;

    public static AppRuntimeEnv get() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public boolean isApkTest() {
        return mIsApkTest;
    }
}
