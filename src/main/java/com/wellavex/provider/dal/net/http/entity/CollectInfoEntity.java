/*
 * Holds one collection record's four text fields with getters and setters, plus a getType overload
 * that substitutes a caller's default when type is unset.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

//用户收藏 实体类
public class CollectInfoEntity implements Serializable {

    private String aid;
    private String pgtype;
    private String type;
    private String uptime;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPgtype() {
        return pgtype;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    public String getType() {
        return type;
    }

    /**
     * Falls back only on null: with type unset, getType("0") returns "0", while a stored "2" is
     * returned as "2", an empty string stored in type is returned as is, and passing null as the
     * default can still give null.
     */
    public String getType(String defaultType) {
        return type != null ? type : defaultType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUptime() {
        return uptime;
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

}
