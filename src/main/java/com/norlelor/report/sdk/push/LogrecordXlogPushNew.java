/*
 * Feeds the new XLog monitor into push uploads; startMonitor registers a listener with XLog. Each
 * stream it delivers is dropped, and the push stopped, once the session has timed out. Otherwise
 * the stream goes to a lazily created LogrecordPushUpload with the listener's tracker and the
 * current Param. The callback releases the stream after the upload ends and calls posHead before a
 * retry, but only while the push is still running.
 */
package com.norlelor.report.sdk.push;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

public class LogrecordXlogPushNew implements LogrecordXlogPushProxy {
    public static final String TAG = "LogrecordNewXlogPush";
    public final LogrecordPush mLogrecordPush;
    public LogrecordPushUpload mLogrecordPushUpload = null;

    public LogrecordXlogPushNew(LogrecordPush push) {
        this.mLogrecordPush = push;
    }

    public final LogrecordPushUpload.Callback mCallback = new LogrecordPushUpload.Callback() {
        @Override
        public void start(XLogMonitorStream stream) {

        }

        @Override
        public void success(XLogMonitorStream stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.release();
            }
        }

        @Override
        public void failed(XLogMonitorStream stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.release();
            }
        }

        @Override
        public void retryUploadFile(XLogMonitorStream stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.posHead();
            }
        }
    };

    public final XLog.MonitorListener mMonitorListner = new XLog.MonitorListener() {
        @Override
        public void notify(XLogMonitorStream stream) {
            GalaLogUtils.d(TAG, "--- outputZipLog");
            if (stream == null) {
                GalaLogUtils.e(TAG, "ziplog is null");
                return;
            }

            if (mLogrecordPush.isPushTimeOut()) {
                GalaLogUtils.e(TAG, "push time out!");
                stream.release();
                mLogrecordPush.stopPush(mLogrecordPush.mParam, true);
            } else {
                // Created on the first delivered stream and reused, so its single-upload guard
                // spans all later streams.
                if (mLogrecordPushUpload == null)
                    mLogrecordPushUpload = new LogrecordPushUpload(mLogrecordPush);

                if (mLogrecordPush.mPushListener != null) {
                    Recorder recoder = mLogrecordPush.mPushListener.getRecoder();
                    int status = mLogrecordPushUpload.upload(recoder == null ? null : recoder.getTracker(), mLogrecordPush.mParam, stream, mCallback);
                    // A non-SUCCESS status means no task took the stream, so it is released here.
                    if (status != LogrecordPushUpload.Status.SUCCESS) {
                        stream.release();
                    }
                } else {
                    stream.release();
                }
            }
        }
    };

    @Override
    public boolean startMonitor() {
        // XLog's boolean result is what startPush treats as the monitor having started.
        return XLog.monitorStart(1024 * 1024, mMonitorListner);
    }

    @Override
    public void stopMonitor() {
        XLog.monitorStop();
    }
}
