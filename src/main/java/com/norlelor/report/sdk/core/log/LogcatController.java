package com.norlelor.report.sdk.core.log;

import android.content.Context;

/**
 * While a record runs, the debug broadcasts (save log, device log, start/stop logcat) are heard.
 */
public class LogcatController {
    static final LogcatController sInstance = new LogcatController();
    Context mContext;

    public static LogcatController getInstance() {
        return sInstance;
    }

    public void onStartCommand(Context context) {
        mContext = context;
        XLogCore.getInstance().getDebugBroadcast().register(context);
    }

    public void onDestroy() {
        XLogCore.getInstance().getDebugBroadcast().unregister(mContext);
        mContext = null;
    }
}
