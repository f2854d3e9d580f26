package com.norlelor.report.sdk.core.upload.recorder;

import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;

import java.io.File;

/**
 * What a sender reads from a recorder: its tracker form, the file to send and the pingbacks of
 * the form and the log.
 */
public interface IRecorder {
    String getId();

    RecorderType getRecorderType();

    Tracker getTracker();

    File getFile();

    boolean isRuntimeLog();

    int getUploadLogSize();

    /** Null: the log type follows XLogManager's mode. */
    Boolean isOldLogType();

    LogRecordPingbackType getFormPingbackType();

    LogRecordPingbackType getLogPingbackType();
}
