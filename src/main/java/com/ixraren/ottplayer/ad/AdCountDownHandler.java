/*
 * Turns each countdown message into one tracking step on the given looper. The remaining count is
 * set to the current ad's duration minus arg2, the listener is told display has begun, and
 * tracking is reported; for example, duration 15 with arg2 5 stores 10.
 */
package com.ixraren.ottplayer.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixraren.protocols.utils.LogUtils;

public final class AdCountDownHandler extends Handler {
    public VastAdInfoManager controller;

    public AdCountDownHandler(VastAdInfoManager manager, Looper looper) {
        super(looper);
        this.controller = manager;
    }

    public final void handleMessage(Message msg) {
        VastAdInfoManager.setCountDown(controller, VastAdInfoManager.getCurrentDuration(controller) - msg.arg2);
        if (VastAdInfoManager.getMonitorListener(controller) != null) {
            VastAdInfoManager.getMonitorListener(controller).onDisplayAdBegin();
        }
        controller.reportTracking(VastAdInfoManager.getContext(controller),
                VastAdInfoManager.getCurrentDuration(controller),
                VastAdInfoManager.getCountDown(controller),
                VastAdInfoManager.getCurrentAdInfo(controller));
        // The log uses totalCountDown rather than the stored countdown, so the two values can
        // differ.
        LogUtils.d("AD--", "VastAdCountDownThread done: countDown = " + (controller.totalCountDown - msg.arg2));
    }
}
