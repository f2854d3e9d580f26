package com.norlelor.report.sdk.core.upload.config;

import java.util.Map;

public class UploadOptionImpl implements UploadOption {
    /** Flag - Is upload logcat, true:upload logcat, false:do not upload logcat */
    public boolean mIsUploadLogcat;

    /** Flag - Is upload trace file, true:upload trace file, false:do not upload trace file */
    public boolean mIsUploadTrace;

    /** Flag - Is upload ads log, true:upload ads log, false:do not upload ads log */
    public boolean mIsUploadAdsLog;

    /**
     * By default logcat is uploaded, while trace and ads log are not.
     */
    public UploadOptionImpl() {
        mIsUploadLogcat = true;
        mIsUploadTrace = false;
        mIsUploadAdsLog = false;
    }

    /**
     * A present key whose value is not a Boolean throws ClassCastException. A present key with a
     * null value throws NullPointerException on unboxing.
     */
    private boolean checkKeyAndSetVaule(Map<String, Object> paramMap, String key, boolean defaultValue) {
        boolean value = defaultValue;

        if (paramMap.containsKey(key)) {
          value = (Boolean) paramMap.get(key);
        }

        return value;
    }

    public boolean isUploadAdsLog() {
        return mIsUploadAdsLog;
    }

    public boolean isUploadLogcat() {
        return mIsUploadLogcat;
    }

    public boolean isUploadTrace() {
        return mIsUploadTrace;
    }

    @Override
    public void parseUploadOptionMap(Map<String, Object> paramMap) {
        // Keys absent from the map keep their current values, so a parse changes only the flags it
        // names.
        mIsUploadLogcat = checkKeyAndSetVaule(paramMap, "ISUPLOADLOGCAT", mIsUploadLogcat);
        mIsUploadTrace = checkKeyAndSetVaule(paramMap, "ISUPLOADTRACE", mIsUploadTrace);
        mIsUploadAdsLog = checkKeyAndSetVaule(paramMap, "ISUPLOADADSLOG", mIsUploadAdsLog);
    }

    public void setIsUploadAdsLog(boolean isUploadAdsLog) {
        mIsUploadAdsLog = isUploadAdsLog;
    }

    public void setIsUploadLogcat(boolean isUploadLogcat) {
        mIsUploadLogcat = isUploadLogcat;
    }

    public void setIsUploadTrace(boolean isUploadTrace) {
        mIsUploadTrace = isUploadTrace;
    }

}
