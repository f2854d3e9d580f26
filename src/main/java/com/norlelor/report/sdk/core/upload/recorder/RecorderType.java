package com.norlelor.report.sdk.core.upload.recorder;

import com.norlelor.report.sdk.core.upload.tracker.TrackerBIZType;

/**
 * What a recorder reports; each type is filed under its tracker business type.
 */
public enum RecorderType {
    _CRASH(TrackerBIZType._BIZTYPE_CRASH),
    _ERROR(TrackerBIZType._BIZTYPE_ERROR),
    _FEEDBACK_AUTO(TrackerBIZType._BIZTYPE_ERROR),
    _FEEDBACK(TrackerBIZType._BIZTYPE_FEEDBACK),
    _FEEDBACK_DISK(TrackerBIZType._BIZTYPE_FEEDBACK);

    public final TrackerBIZType bizType;

    RecorderType(TrackerBIZType bizType) {
        this.bizType = bizType;
    }
}
