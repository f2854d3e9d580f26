/*
 * Holds one collect record as four String fields with getters, setters and a toString that prints
 * all four, and is Serializable for whole-object transfer.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import java.io.Serializable;

public class CollectInfoEntity implements Serializable {

    public String aid;
    public String pgtype;
    public String type;
    /**
     * Kept as raw text, and nothing here parses or validates it as a time.
     */
    public String uptime;

    public String getAid() {
        return aid;
    }

    public String getPgtype() {
        return pgtype;
    }

    public String getType() {
        return type;
    }

    public String getUptime() {
        return uptime;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    @Override
    public String toString() {
        return "CollectInfoEntity{" +
                "aid='" + aid + '\'' +
                ", pgtype='" + pgtype + '\'' +
                ", type='" + type + '\'' +
                ", uptime='" + uptime + '\'' +
                '}';
    }


    /**
     * A null-fallback variant of getType: it returns type unless that is null, in which case the
     * caller's default comes back. An empty type is still returned as empty.
     */
    public String getType(String defaultString) {
        return type != null ? type : defaultString;
    }
}
