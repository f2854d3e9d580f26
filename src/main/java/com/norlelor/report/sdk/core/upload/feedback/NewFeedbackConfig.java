package com.norlelor.report.sdk.core.upload.feedback;

import com.norlelor.report.sdk.core.upload.config.UrlConfig;
import com.norlelor.report.sdk.domain.DomainProvider;

/**
 * The feedback server's addresses; like TrackerConfig's they pass through DomainProvider.
 */
public class NewFeedbackConfig implements UrlConfig {
    public static final String URL_FEEDBACK_SAVE = "http://feedback.sns.example/feedback/save";
    public static final String URL_FEEDBACK_UPLOAD_FILE = "http://feedback.sns.example/feedback/upload";

    public static String getFeedbackSaveUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_FEEDBACK_SAVE);
    }

    public static String getFeedbackUploadFileUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_FEEDBACK_UPLOAD_FILE);
    }
}
