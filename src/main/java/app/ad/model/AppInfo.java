/*
 * Holds descriptive and status data about one app as a serializable bean: name, package, key, icon
 * and URL, MD5 string, category, label, version and SDK levels, install and update times, a
 * seconds count and open and close dates. It also defines key constants for a few of these fields.
 * Every accessor is a plain get or set except getMillis, which converts the seconds field to
 * milliseconds.
 */
package app.ad.model;

import java.io.Serializable;

public class AppInfo implements Serializable {
    /**
     * Key names for selected fields; this class never reads them itself.
     */
    public static final String OPEN_DATE = "opendate";
    public static final String CLOSE_DATE = "closedate";
    public static final String KEY_APP_PACKAGE = "app_package";
    public static final String KEY_APP_MD5 = "app_md5";
    public static final String KEY_APID = "apid";
    public static final String KEY_PUSH_APP = "push_app";
    public String appName;

    public String appKey;

    /**
     * A whole number of seconds, read in milliseconds through getMillis.
     */
    public int seconds;

    /**
     * Dates are kept as plain strings, and this class does no parsing or format check on them.
     */
    public String openDate;

    public String appIcon;

    public String closeDate;

    /**
     * Primitive long and int fields start at 0 when unset, so a 0 cannot be told apart from a
     * missing value, unlike the boxed apid.
     */
    public long installTime;

    public String appMd5;

    public String appUrl;

    public int versionCode;

    public int appLevel;

    public String appCategory;

    public int appStatus;

    public String appLabel;

    public String appPackage;

    public int sdkVersion;

    public int minSdkVersion;

    public long updateTime;

    public String getAppMd5() {
        return this.appMd5;
    }

    public int getMinSdkVersion() {
        return this.minSdkVersion;
    }

    public String getCloseDate() {
        return this.closeDate;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getAppCategory() {
        return this.appCategory;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    public String getOpenDate() {
        return this.openDate;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public long getInstallTime() {
        return this.installTime;
    }

    public void setAppLevel(int appLevel) {
        this.appLevel = appLevel;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public int getMillis() {
        // Multiplies in int arithmetic, so 90 seconds gives 90000. Any value above 2,147,483
        // seconds goes past Integer.MAX_VALUE and wraps to a wrong, possibly negative result.
        return this.seconds * 1000;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getAppLevel() {
        return this.appLevel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

	public String getAppIcon() {
        return appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppLabel() {
        return this.appLabel;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    /**
     * Boxed, so it stays null until set; getApid returns that null unchanged, and unboxing it into
     * an int throws NullPointerException.
     */
    public Integer apid;

    public Integer getApid() {
        return apid;
    }

    public void setApid(Integer apid) {
        this.apid = apid;
    }
}
