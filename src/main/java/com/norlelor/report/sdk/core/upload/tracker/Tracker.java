package com.norlelor.report.sdk.core.upload.tracker;

import com.norlelor.report.sdk.core.upload.recorder.RecorderLogType;

import java.util.Map;

/**
 * The fields of one tracker form, as a recorder's builder sets them; TrackerSender.getForm turns
 * them into the form.
 */
public class Tracker {
    public TrackerBIZType bizType;
    public RecorderLogType logType;
    public String versionCode;
    public String hardInfo;
    public String uuid;
    public String macAddress;
    public String qyid;
    public String logContent;
    public String messagePushID;
    public String exception;
    public String crashType;
    public String crashDetail;
    public String crashDetailAll;
    public String apiName;
    public String errorCode;
    public String groupId;
    public Map<String, String> keyValueMaps;

    public Tracker(TrackerBIZType bizType, RecorderLogType logType, String versionCode, String hardInfo,
                   String uuid, String macAddress) {
        this.bizType = bizType;
        this.logType = logType;
        this.versionCode = versionCode;
        this.hardInfo = hardInfo;
        this.uuid = uuid;
        this.macAddress = macAddress;
    }

    public TrackerBIZType getBizType() {
        return bizType;
    }

    public RecorderLogType getLogType() {
        return logType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getHardInfo() {
        return hardInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getQyid() {
        return qyid;
    }

    public String getLogContent() {
        return logContent;
    }

    public String getMessagePushID() {
        return messagePushID;
    }

    public String getException() {
        return exception;
    }

    public String getCrashType() {
        return crashType;
    }

    public String getCrashDetail() {
        return crashDetail;
    }

    public String getCrashDetailAll() {
        return crashDetailAll;
    }

    public String getApiName() {
        return apiName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public Map<String, String> getKeyValueMaps() {
        return keyValueMaps;
    }
}
