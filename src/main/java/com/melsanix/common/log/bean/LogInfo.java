package com.melsanix.common.log.bean;

/**
 * One dot-log line as the tvbclog table keeps it.
 */
public class LogInfo {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_LOG = "log";
    public static final String COLUMN_TIME = "time";

    private final long id;
    private final int type;
    private final String log;
    private final long time;

    public LogInfo(long id, int type, String log, long time) {
        this.id = id;
        this.type = type;
        this.log = log;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLog() {
        return log;
    }

    public long getTime() {
        return time;
    }
}
