package com.norlelor.report.sdk.debug;

import android.content.Intent;
import android.util.Log;

import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.helper.logcat.RuntimeHelper;

import java.io.BufferedReader;

/**
 * Copies the device's logcat into the xlog record until it is stopped.
 */
public class LogcatServer {
    volatile Process mProcess;

    public void startServer(Intent intent) {
        if (mProcess != null) {
            return;
        }
        new Thread("logrecord-logcat") {
            @Override
            public void run() {
                try {
                    mProcess = RuntimeHelper.getProcess(RuntimeHelper.getLogcatArgs());
                    BufferedReader reader = RuntimeHelper.getBufferReader(mProcess);
                    String line;
                    while (mProcess != null && (line = reader.readLine()) != null) {
                        XLogManager.write(Log.INFO, "logcat", line);
                    }
                } catch (Exception e) {
                    Log.e("LogcatServer", String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }

    public void stopServer() {
        Process process = mProcess;
        mProcess = null;
        RuntimeHelper.destroy(process);
    }
}
