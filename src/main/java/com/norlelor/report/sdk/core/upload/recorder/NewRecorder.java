package com.norlelor.report.sdk.core.upload.recorder;

import com.norlelor.report.sdk.core.upload.feedback.NewFeedback;
import com.norlelor.report.sdk.core.upload.feedback.NewFeedbackEntry;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;

/**
 * A recorder that NewLogRecordSender sends: a tracker form (crash, error) or a feedback form.
 */
public class NewRecorder extends BaseRecorder {
    final NewFeedback feedback;

    public NewRecorder(RecorderType recorderType, Tracker tracker, NewFeedback feedback) {
        super(recorderType, tracker);
        this.feedback = feedback;
    }

    public NewFeedback getFeedback() {
        return feedback;
    }

    public NewFeedbackEntry getFeedbackEntry() {
        return feedback == null ? null : NewFeedbackEntry.valueOf(feedback.getEntry());
    }
}
