package com.norlelor.report.sdk.core.upload.config;

import java.util.Map;

/**
 * Extra text a report carries (CDN, player, ads, thread and record infos), filled from a map.
 */
public interface UploadExtraInfo {
    void parseUploadExtraInfoMap(Map<String, Object> paramMap);

    String getCDNInfo();

    void setCDNInfo(String cdnInfo);
}
