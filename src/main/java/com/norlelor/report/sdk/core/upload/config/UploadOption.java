package com.norlelor.report.sdk.core.upload.config;

import java.util.Map;

/**
 * What an upload takes along: logcat, trace, ads log.
 */
public interface UploadOption {
    void parseUploadOptionMap(Map<String, Object> paramMap);

    boolean isUploadLogcat();

    boolean isUploadTrace();

    boolean isUploadAdsLog();
}
