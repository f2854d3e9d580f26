package com.norlelor.report.sdk.core.upload.feedback;

/**
 * A feedback form: its entry (a NewFeedbackEntry name) and the device IP; FeedbackFormUtil turns
 * it into the fields sent to the feedback server.
 */
public class NewFeedback {
    String entry;
    String ip;

    public NewFeedback(NewFeedbackEntry entry) {
        this.entry = entry.toString();
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
