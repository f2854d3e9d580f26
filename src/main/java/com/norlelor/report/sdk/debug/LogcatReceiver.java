/*
 * Handles the start-logcat debug action by passing the received intent to the log core's
 * startLogcat on the executor shared with DebugBroadcast, so the broadcast callback returns
 * without waiting for logcat to start.
 */
package com.norlelor.report.sdk.debug;

import android.content.Context;
import android.content.Intent;

import com.norlelor.report.sdk.core.log.XLogCore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogcatReceiver implements DebugBroadcast.HandleReceiver {
    public final String TAG = "LogcatReceiver";

    public ExecutorService mService;

    public boolean isServerStart;
    public Lock mLock;

    public XLogCore mLogCore;

    public LogcatReceiver(XLogCore logcore, ExecutorService service) {
        mLogCore = logcore;
        mService = service;

        mLock = new ReentrantLock();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        mService.execute(new Runnable() {
            @Override
            public void run() {
                mLogCore.startLogcat(intent);
            }
        });
    }
}
