package com.norlelor.report.sdk.core.log;

import java.util.HashMap;
import java.util.Map;

/**
 * One pingback of the log SDK, built in a chain and handed to ILogListener.pingback as a map.
 */
public class LogRecordPingbackParam {
    final Map<String, String> map = new HashMap<>();

    public static LogRecordPingbackParam create(LogRecordPingbackType type) {
        LogRecordPingbackParam param = new LogRecordPingbackParam();
        param.map.put("type", type.name());
        return param;
    }

    public LogRecordPingbackParam result(boolean success) {
        map.put("result", success ? "1" : "0");
        return this;
    }

    public LogRecordPingbackParam success() {
        return result(true);
    }

    public LogRecordPingbackParam failed() {
        return result(false);
    }

    public LogRecordPingbackParam errorReason(String reason) {
        map.put("reason", reason);
        return this;
    }

    public LogRecordPingbackParam fbid(String fbid) {
        map.put("fbid", fbid);
        return this;
    }

    public LogRecordPingbackParam feedbackType(String type) {
        map.put("fbtype", type);
        return this;
    }

    public Map<String, String> getPingbackMap() {
        return map;
    }
}
