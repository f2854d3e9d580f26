/*
 * Holds the tracker endpoint URLs under one fixed host and hands them out through DomainProvider's
 * domain replacement, so callers get the replaced form only through the getters, not the raw
 * constants. isGitvDomain is a mutable static shared by every user of the class.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import com.norlelor.report.sdk.core.upload.config.UrlConfig;
import com.norlelor.report.sdk.domain.DomainProvider;

public class TrackerConfig implements UrlConfig {
    public static boolean isGitvDomain = true;

    public static final String HOST = "tracker.sns.example";

    public static final String URL_TRACKER_REPORT = "http://tracker.sns.example/naja/log/collect_log";
    public static final String URL_TRACKER_UPDATE = "http://tracker.sns.example/naja/log/update_log";
    public static final String URL_TRACKER_UPLOAD = "http://tracker.sns.example/log/upload.do";

    /**
     * Each getter calls getReplacedDomain afresh; nothing is cached in this class.
     */
    public static String getTrackerReportUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_TRACKER_REPORT);
    }

    public static String getTrackerUpdateUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_TRACKER_UPDATE);
    }

    public static String getTrackerUploadUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_TRACKER_UPLOAD);
    }

}
