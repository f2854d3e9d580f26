package com.norlelor.report.sdk.config;

/**
 * Settings of XUploadCore.init: trace size, how often error trackers may be sent, the MAC
 * sampling (comma-separated last digits) and whether only the logcat buffer is uploaded.
 */
public class UploadCoreConfig {
    public int traceSize = Constants.DEFAULT_UPLOAD_TRACE_SIZE;
    public int sendToTrackerMaxTimes = Constants.DEFAULT_TRACKER_MAX_TIMES;
    public int intervalTime = Constants.Interval_Time;
    public String macSampling = "0,1,2,3,4,5,6,7,8,9";
    public boolean isUploadOnlyBuffer = false;
}
