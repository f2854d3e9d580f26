package com.norlelor.report.sdk.core.log;

import java.util.Map;

/**
 * What the app that uses the log SDK answers: init and record events, pingbacks, encryption,
 * the host's properties and the dynamic log-record config (JSON).
 */
public interface ILogListener {
    void initSuccess();

    void initFail();

    void onStartRecordSuccess();

    void onStopRecordSuccess();

    void pingback(Map<String, String> params);

    String encrypt(String value);

    String encrypeVersion();

    Object getHostProperties(HostPropertiesKey key);

    String updateLogRecordConfig();
}
