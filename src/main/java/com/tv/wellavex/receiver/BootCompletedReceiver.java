/*
 * Handles an incoming broadcast by requesting the server time under a fixed key, unless the stored
 * do-not-remind flag is true; the callback receives this receiver and the context.
 */
package com.tv.wellavex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.net.ApiRequests;
import com.tv.wellavex.utils.dataUtil.SpUtil;

/**
 * @Description: 开机自启广播接收
 * @packName com.tv.wellavex.receiver
 */

public class BootCompletedReceiver extends BroadcastReceiver {

    private String fetchTimeKey = "fetch_now_time";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    long weekInterval = 7 * 24 * 60 * 60 * 1000l;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SpUtil.getBoolean(SpUtil.SpKey.RECOMMEND_NOT_REMIND, false)) {
            ApiRequests.getServerTime(fetchTimeKey, new BootTimeCallback(this, context));
        }
    }


}
