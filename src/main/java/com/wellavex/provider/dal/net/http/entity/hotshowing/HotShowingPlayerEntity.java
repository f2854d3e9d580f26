/*
 * Adds nine String fields for a player entry on top of whatever AppBaseEntity supplies, with
 * getters and setters that read and store each reference unchanged, null included. Its toString
 * lists only these nine fields and no inherited state, since it never calls super.toString().
 */
package com.wellavex.provider.dal.net.http.entity.hotshowing;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

public class HotShowingPlayerEntity extends AppBaseEntity {
    public String aid;
    public String appsize;
    public String appver;
    public String dburl;
    public String ixid;
    public String lastapp;
    public String pic;
    public String type;
    public String uuid;

    public String getAid() {
        return aid;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getAppver() {
        return appver;
    }

    public String getDburl() {
        return dburl;
    }

    public String getIxid() {
        return ixid;
    }

    public String getLastapp() {
        return lastapp;
    }

    /**
     * pic is the field that toString labels as img, so a log line shows img='...' for the value
     * returned here.
     */
    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public void setIxid(String ixid) {
        this.ixid = ixid;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints fields in its own order starting with ixid rather than in declaration order; each
        // value is single-quoted, and a null shows as 'null'.
        return "HotShowingPlayerEntity{"
                + "ixid='"
                + ixid
                + '\''
                + ", type='"
                + type
                + '\''
                + ", aid='"
                + aid
                + '\''
                + ", uuid='"
                + uuid
                + '\''
                + ", dburl='"
                + dburl
                + '\''
                + ", lastapp='"
                + lastapp
                + '\''
                + ", appver='"
                + appver
                + '\''
                + ", appsize='"
                + appsize
                + '\''
                + ", img='"
                + pic
                + '\''
                + '}';
    }
}
