package com.norlelor.report.sdk.core.upload.recorder;

import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;

/**
 * A crash or error report: a tracker form and the log that goes with it, made by RecorderBuilder.
 */
public class Recorder extends BaseRecorder {

    Recorder(RecorderType recorderType, Tracker tracker) {
        super(recorderType, tracker);
    }

    public static class RecorderBuilder {
        final Recorder recorder;

        public RecorderBuilder(RecorderType type, RecorderLogType logType, String versionCode,
                               String hardInfo, String uuid, String macAddress) {
            recorder = new Recorder(type, new Tracker(type.bizType, logType, versionCode, hardInfo, uuid, macAddress));
        }

        public RecorderBuilder setCrashType(String crashType) {
            recorder.tracker.crashType = crashType;
            return this;
        }

        public RecorderBuilder setUploadLogSize(int size) {
            recorder.uploadLogSize = size;
            return this;
        }

        /** The log is read from the running record, not from a file. */
        public RecorderBuilder setUpRuntimeLog() {
            recorder.runtimeLog = true;
            return this;
        }

        public RecorderBuilder setGroupId(String groupId) {
            recorder.tracker.groupId = groupId;
            return this;
        }

        public RecorderBuilder setPingback(LogRecordPingbackType form, LogRecordPingbackType log) {
            recorder.formPingbackType = form;
            recorder.logPingbackType = log;
            return this;
        }

        public Recorder build() {
            return recorder;
        }
    }
}
