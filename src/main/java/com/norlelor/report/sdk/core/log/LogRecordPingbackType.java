package com.norlelor.report.sdk.core.log;

/**
 * The steps of the log SDK that send a pingback.
 */
public enum LogRecordPingbackType {
    LOGRECORD_INIT, INIT_MEMORY_ONLY, CRASH_FORM, CRASH_LOG, PLAY_ERROR_FORM, PLAY_ERROR_LOG,
    FEEDBACK_FORM, FEEDBACK_LOG, FEEDBACK_SNAP_ERROR_LOG, SNAP_UPLOAD_FORM, SNAP_UPLOAD_LOG
}
