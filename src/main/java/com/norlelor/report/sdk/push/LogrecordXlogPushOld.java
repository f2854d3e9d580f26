/*
 * Connects the older zip-log XLog to push uploads: startMonitor enables zip logging and registers
 * a listener, and stopMonitor disables it and removes the listener. Each exported ZipLog stops the
 * push when the session has timed out. Otherwise it goes to a lazily created
 * LogrecordPushUploadOld with the listener's tracker and the current Param. The callback resets
 * the ZipLog after success or failure and calls posHead before a retry, each only while the push
 * is running.
 */
package com.norlelor.report.sdk.push;

import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.video.log.XLog;
import com.norlelor.video.log.ZipLog;
import com.norlelor.video.log.ZipLogListener;

public class LogrecordXlogPushOld implements LogrecordXlogPushProxy {
    public static final String TAG = "LogrecordOldXlogPush";
    public final LogrecordPush mLogrecordPush;
    public LogrecordPushUploadOld logrecordPushUploadOld = null;

    public LogrecordXlogPushOld(LogrecordPush logrecord) {
        this.mLogrecordPush = logrecord;
    }

    public final LogrecordPushUploadOld.Callback mCallback = new LogrecordPushUploadOld.Callback() {
        @Override
        public void start(ZipLog stream) {

        }

        @Override
        public void success(ZipLog stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.reset();
            }
        }

        @Override
        public void failed(ZipLog stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.reset();
            }
        }

        @Override
        public void retryUploadFile(ZipLog stream) {
            if (stream != null && mLogrecordPush.isPushEnable()) {
                stream.posHead();
            }
        }
    };

    public final ZipLogListener mZipLogListener = new ZipLogListener() {
        @Override
        public void exportZipLog(ZipLog zipLog) {
            GalaLogUtils.i(TAG, "--- outputZipLog");
            if (zipLog == null) {
                GalaLogUtils.e(TAG, "ziplog is null");
                return;
            }

            if (mLogrecordPush.isPushTimeOut()) {
                GalaLogUtils.e(TAG, "push time out!");
                mLogrecordPush.stopPush(mLogrecordPush.mParam, true);
            } else {
                // Built on the first export and reused, so one in-flight upload at a time covers
                // all exports.
                if (logrecordPushUploadOld == null)
                    logrecordPushUploadOld = new LogrecordPushUploadOld(mLogrecordPush);

                if (mLogrecordPush.mPushListener != null) {
                    Recorder recoder = mLogrecordPush.mPushListener.getRecoder();
                    int status = logrecordPushUploadOld.upload(recoder == null ? null : recoder.getTracker(), mLogrecordPush.mParam, zipLog, mCallback);
                    // A refused upload leaves the ZipLog with this listener, which resets it.
                    if (status != LogrecordPushUploadOld.Status.SUCCESS && zipLog != null) {
                        zipLog.reset();
                    }
                }
            }
        }
    };

    @Override
    public boolean startMonitor() {
        XLog.enableZipLog(true);
        XLog.setZipLogListener(mZipLogListener);
        // Always reports success, so startPush never fails on this path.
        return true;
    }

    @Override
    public void stopMonitor() {
        XLog.enableZipLog(false);
        XLog.setZipLogListener(null);
    }
}
