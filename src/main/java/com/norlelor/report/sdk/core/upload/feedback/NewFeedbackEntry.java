package com.norlelor.report.sdk.core.upload.feedback;

/**
 * Where a feedback comes from; the type is what the feedback pingback carries, the file name is
 * the name its log is uploaded under.
 */
public enum NewFeedbackEntry {
    MENU_FEEDBACK, CLICK_FEEDBACK, ADDTIONAL_FEEDBACK, SUGGEST_FEEDBACK, NETDIAGNOSE_FEEDBACK, MULTI_SCREEN,
    MENU_FEEDBACK_CHILD, CLICK_FEEDBACK_CHILD, ADDTIONAL_FEEDBACK_CHILD;

    public String getType() {
        return name().toLowerCase();
    }

    public String getFileName() {
        return getType() + ".zip";
    }
}
