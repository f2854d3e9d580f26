/*
 * Holds one update answer from the server as public fields, filled key by key by the update tasks
 * and passed to UpdateDialog as a Serializable Bundle extra. Several getters are aliases:
 * getForceFlag and getUpdateType both return updateMdl, getMarketFlag and getIsUpdate both return
 * isMktUpt, and getId turns the int code into a string.
 */
package com.dalsaria.update.model;

import java.io.Serializable;

public final class UpdateInfo implements Serializable {
    public String appName;
    public String appkey;
    public String newVersion;
    public String apkUrl;
    public String size;
    public int code;
    public String updateTime;
    public String updateLog;
    public String updateMdl;
    public String update;
    public String channel;
    public String isMktUpt;
    public String dbsc_downurl;
    public String detail_url;
    public String iconUrl;

    public String getId() { return String.valueOf(code); }
    public String getSize() { return size; }
    public String getDescription() { return updateLog; }
    public String getVersionName() { return newVersion; }
    public String getIconUrl() { return iconUrl; }
    public String getDetailUrl() { return detail_url; }
    public String getForceFlag() { return updateMdl; }
    public String getMarketFlag() { return isMktUpt; }
    public String getUpdateType() { return updateMdl; }
    public String getIsUpdate() { return isMktUpt; }
    public String getSynchro() { return update; }
    /**
     * A new, empty MarketInfo on every call, so its getPackageName always returns the argument it
     * is given.
     */
    public MarketInfo getMarketInfo() { return new MarketInfo(); }

    /** The app market that can update the app; this answer names none, so callers' default stands. */
    public static final class MarketInfo implements Serializable {
        public String packageName;

        public String getPackageName(String defaultName) {
            return packageName == null || packageName.length() == 0 ? defaultName : packageName;
        }
    }
}
