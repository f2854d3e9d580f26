/*
 * Holds SDK settings: app id, sign key, partner account, user identity and token, a clock offset
 * and four service base URLs. The URL getters fall back from the field to a private preferences
 * file and then to a fixed default, and cache the result in the field. The URL setters pick the
 * first non-empty candidate, add a trailing slash and persist it, so a URL set earlier is found
 * again after a restart. Device ids are built from the MAC address.
 */
package com.lanvezo.ott.contentsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lanvezo.ott.contentsdk.h.SdkUtils;
import com.lanvezo.ott.helper.SdkLog;

public class SdkConfig2 {
    public String appId = "";
    public String signKey = "";
    public String partnerUserAccount = "";

    public String aaaBaseUrl = "";
    public String psBaseUrl = "";
    public String wagBaseUrl = "";
    public String logBaseUrl = "";
    public String userGroup = "";
    public String userId = "";
    public String userToken = "";
    public long serverTime;
    public long expiryTime = -1L;
    public long expiryStart = -1L;

    public final Context context;

    public SdkConfig2(Context ctx) {
        // Keeps only the application context, which outlives the passed component; getPreferences
        // and the MAC lookups use it.
        context = ctx.getApplicationContext();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setPartnerUserAccount(String partnerUserAccount) {
        this.partnerUserAccount = partnerUserAccount;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getSdkPackageName() {
        return "com.tv.wellavex";
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getApkCode() {
        return "DBSD";
    }

    public String getChannelCode() {
        return "DBHQSD";
    }

    public String getLogBaseUrl() {
        // The lookup order is the field, then the LOGBaseUrl preference, then the loopback
        // default. The value found is stored in the field, so later calls skip the preferences
        // read.
        if (logBaseUrl == null || logBaseUrl.isEmpty()) {
            logBaseUrl = getPreferences().getString("LOGBaseUrl", null);
        }

        if (logBaseUrl == null || logBaseUrl.isEmpty()) {
            logBaseUrl = "http://127.0.0.1/";
        }
        return logBaseUrl;
    }

    public String getOsVersion() {
        return "OSVersion/" + Build.ID;
    }

    public String getPsBaseUrl() {
        // Same three-step fallback as getLogBaseUrl, using the PSBaseUrl preference.
        if (psBaseUrl == null || psBaseUrl.isEmpty()) {
            psBaseUrl = getPreferences().getString("PSBaseUrl", null);
        }

        if (psBaseUrl == null || psBaseUrl.isEmpty()) {
            psBaseUrl = "http://127.0.0.1/";
        }
        return psBaseUrl;
    }

    public String getPartnerUserAccount() {
        return partnerUserAccount;
    }

    public final SharedPreferences getPreferences () {
        // Opens the preference file by name, in private mode, on each call, so every URL getter
        // and setter shares one store.
        return context.getSharedPreferences("BesTVContentSDK", Context.MODE_PRIVATE);
    }

    public long getCurrentTimeStamp() {
        // 以 setExpiryTime 记录的时间差修正本地时间（秒）
        long delta = 0L;
        // Example: setExpiryTime(1000) while the local clock reads 900 s stores expiryStart 900, a
        // gap of 100; when the local clock later reads 950 s this returns 1050. A non-positive
        // expiryTime, including the -1 default, gives no offset.
        if (expiryTime > 0) {
            delta = expiryTime - expiryStart;
        }

        return (System.currentTimeMillis() / 1000L) + delta;
    }

    public String getDeviceCode() {
        String macAddr = SdkUtils.getDeviceMacAddress(context);
        // Strips the colons from the MAC and adds a fixed prefix, so 00:11:22:33:44:55 becomes
        // DBSDFF001122334455.
        return "DBSDFF" + macAddr.replaceAll(":", "");
    }

    public String getTvId() {
        String macAddr = SdkUtils.getDeviceMacAddress(context);
        // Ends with the same MAC-derived code as getDeviceCode, so the TV id changes only when the
        // reported MAC does; every call logs it at debug level.
        String tvId =  "BESTVOEM$DBSDFF_BESTVINSIDE$" + "DBSDFF" + macAddr.replaceAll(":", "");
        SdkLog.debug("Configs", "getTvId:" + tvId);
        return tvId;
    }

    public String getFirmwareVersion() {
        return "FirmwareVersion/" + SdkUtils.getPackageVersionName(context);
    }

    public String getUserGroup() {
        return userGroup;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getWagBaseUrl() {
        // Same fallback as the other URL getters, using the WAGBaseUrl preference.
        if (wagBaseUrl == null || wagBaseUrl.isEmpty()) {
            wagBaseUrl = getPreferences().getString("WAGBaseUrl", null);
        }

        if (wagBaseUrl == null || wagBaseUrl.isEmpty()) {
            wagBaseUrl = "http://127.0.0.1/";
        }

        return wagBaseUrl;
    }

    // ---------------------- 更新环境变量方法 ----------------------

    public void setExpiryTime(long expiryTime) {
        // Pairs the given value with the local clock in seconds at this moment;
        // getCurrentTimeStamp uses their difference, so the offset is refreshed only when this is
        // called.
        this.expiryTime = expiryTime;
        this.expiryStart = System.currentTimeMillis() / 1000L;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setWagBaseUrl(String baseUrl, String backup) {
        wagBaseUrl = baseUrl;
        if (wagBaseUrl == null || wagBaseUrl.isEmpty()) {
            wagBaseUrl = backup;
        }

        if (wagBaseUrl == null || wagBaseUrl.isEmpty()) {
            wagBaseUrl = "http://127.0.0.1/";
        }

        if (!wagBaseUrl.endsWith("/")) {
            wagBaseUrl = wagBaseUrl + "/";
        }

        SharedPreferences preferences = getPreferences();
        preferences.edit().putString("WAGBaseUrl", wagBaseUrl).apply();
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAaaBaseUrl() {
        // Same fallback as the other URL getters, but the last step uses a fixed AAA address
        // instead of loopback.
        if (aaaBaseUrl == null || aaaBaseUrl.isEmpty()) {
            aaaBaseUrl = getPreferences().getString("AAABaseUrl", null);
        }

        if (aaaBaseUrl == null || aaaBaseUrl.isEmpty()) {
            aaaBaseUrl = "http://203.0.113.1:18223/aaa/";
        }

        return aaaBaseUrl;
    }

    public void reset() {
        // Clears identity and URL fields in memory only. Stored URLs stay in the preferences file,
        // so the next URL getter reloads them. serverTime becomes -1 here, not its initial 0.
        appId = "";
        signKey = "";
        partnerUserAccount = "";
        userGroup = "";
        userId = "";
        userToken = "";
        serverTime = -1L;
        expiryTime = -1L;
        expiryStart = -1L;
        aaaBaseUrl = "";
        psBaseUrl = "";
        wagBaseUrl = "";
    }


    public void setPsBaseUrl(String baseUrl, String backup) {
        // Same selection, slash and persistence steps as setWagBaseUrl, stored under the PSBaseUrl
        // key.
        psBaseUrl = baseUrl;
        if (psBaseUrl == null || psBaseUrl.isEmpty()) {
            psBaseUrl = backup;
        }

        if (psBaseUrl == null || psBaseUrl.isEmpty()) {
            psBaseUrl = "http://127.0.0.1/";
        }

        if (!psBaseUrl.endsWith("/")) {
            psBaseUrl = psBaseUrl + "/";
        }

        SharedPreferences preferences = getPreferences();
        preferences.edit().putString("PSBaseUrl", psBaseUrl).apply();
    }

    public void setAaaBaseUrl(String baseUrl, String backup, String backup2) {
        // Tries baseUrl, then backup, then backup2, with no loopback step. The slash rule and
        // persistence under AAABaseUrl then follow as in the other setters.
        aaaBaseUrl = baseUrl;
        if (aaaBaseUrl == null || aaaBaseUrl.isEmpty()) {
            aaaBaseUrl = backup;
        }

        if (aaaBaseUrl == null || aaaBaseUrl.isEmpty()) {
            aaaBaseUrl = backup2;
        }

        if (!aaaBaseUrl.endsWith("/")) {
            aaaBaseUrl = aaaBaseUrl + "/";
        }

        SharedPreferences preferences = getPreferences();
        preferences.edit().putString("AAABaseUrl", aaaBaseUrl).apply();
    }


    public void setLogBaseUrl(String baseUrl, String backup) {
        // Same steps as setWagBaseUrl, stored under LOGBaseUrl.
        logBaseUrl = baseUrl;
        if (logBaseUrl == null || logBaseUrl.isEmpty()) {
            logBaseUrl = backup;
        }

        if (logBaseUrl == null || logBaseUrl.isEmpty()) {
            logBaseUrl = "http://127.0.0.1/";
        }

        if (!logBaseUrl.endsWith("/")) {
            logBaseUrl = logBaseUrl + "/";
        }

        SharedPreferences preferences = getPreferences();
        preferences.edit().putString("LOGBaseUrl", logBaseUrl).apply();
    }
}
