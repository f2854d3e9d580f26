package com.norlelor.report.sdk.core.upload.tracker;

/**
 * The business type a tracker form is filed under.
 */
public enum TrackerBIZType {
    _BIZTYPE_CRASH, _BIZTYPE_ERROR, _BIZTYPE_FEEDBACK
}
