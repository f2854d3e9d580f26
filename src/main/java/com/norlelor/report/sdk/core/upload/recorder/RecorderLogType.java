package com.norlelor.report.sdk.core.upload.recorder;

/**
 * The log_type of a tracker form: what made the log be sent.
 */
public enum RecorderLogType {
    CRASH, ERROR, FEEDBACK, SNAP_UPLOAD
}
