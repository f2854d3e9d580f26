package com.norlelor.report.sdk.core.upload.recorder;

import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;

import java.io.File;
import java.util.UUID;

/**
 * The state both recorder kinds share; each recorder gets its own id, which the result
 * callbacks carry.
 */
public class BaseRecorder implements IRecorder {
    final String id = UUID.randomUUID().toString();
    final RecorderType recorderType;
    final Tracker tracker;
    File file;
    boolean runtimeLog;
    int uploadLogSize = -1;
    Boolean oldLogType;
    LogRecordPingbackType formPingbackType;
    LogRecordPingbackType logPingbackType;

    BaseRecorder(RecorderType recorderType, Tracker tracker) {
        this.recorderType = recorderType;
        this.tracker = tracker;
    }

    public String getId() {
        return id;
    }

    public RecorderType getRecorderType() {
        return recorderType;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public File getFile() {
        return file;
    }

    public boolean isRuntimeLog() {
        return runtimeLog;
    }

    public int getUploadLogSize() {
        return uploadLogSize;
    }

    public Boolean isOldLogType() {
        return oldLogType;
    }

    public LogRecordPingbackType getFormPingbackType() {
        return formPingbackType;
    }

    public LogRecordPingbackType getLogPingbackType() {
        return logPingbackType;
    }
}
