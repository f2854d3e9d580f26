/*
 * Holds a server timestamp twice, as the long timestamp and as the string timestamp_16. The code
 * states neither value's unit, and nothing keeps the two in step when one is set.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class ServerTimeEntity implements Serializable {

    public long timestamp;
    public String timestamp_16;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTimestamp_16() {
        return timestamp_16;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp_16(String timestamp_16) {
        this.timestamp_16 = timestamp_16;
    }

    @Override
    public String toString() {
        return "ServerTimeEntity{" +
                "timestamp=" + timestamp +
                ", timestamp_16='" + timestamp_16 + '\'' +
                '}';
    }
}
