package ad.storage.util;

import android.database.Cursor;
import android.util.Log;

import java.util.UUID;

import app.ad.model.AdContent;
import app.ad.model.AdIcon;
import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.ad.model.AppInfo;
import app.ad.model.FreqControl;
import app.ad.model.Monitor;
import app.ad.model.MonitorCache;
import app.ad.model.TransmitRequest;
import app.stats.Stats;

/**
 * Ids for the ad records and clicks, the SDK's log line, and the mapping of the ad database's rows
 * (AdDatabaseHelper's columns) to the models.
 */
public final class ClickIdProvider {
    public static final String TAG = "euthenia";

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A fresh id for one click, sent with its reports.
     */
    public static String getClickId() {
        return newId();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private static String str(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getString(index);
    }

    private static Long lng(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getLong(index);
    }

    private static Integer integer(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getInt(index);
    }

    public static AdPlacement toAdPlacement(Cursor c) {
        AdPlacement p = new AdPlacement();
        p.setPlacementId(lng(c, "placement_id"));
        p.setAdId(lng(c, "adid"));
        p.setFromPackageName(str(c, "from_package_name"));
        p.setFreqScope(integer(c, "freq_scope"));
        p.setPTime(lng(c, "p_time"));
        p.setTimeStamp(lng(c, "time_stamp"));
        p.setScopePackageName(str(c, "scope_package_name"));
        p.setAdSign(str(c, "ad_sign"));
        p.setAppIconSwitch(integer(c, "app_icon_switch"));
        p.setAdKey(str(c, "ad_key"));
        return p;
    }

    public static Advertisement toAdvertisement(Cursor c) {
        Advertisement a = new Advertisement();
        a.setAdId(lng(c, "adid"));
        a.setAdType(integer(c, "ad_type"));
        a.setSettlement(str(c, "settlement"));
        a.setSeconds(integer(c, "seconds"));
        a.setOpenDate(lng(c, "open_date"));
        a.setCloseDate(lng(c, "close_date"));
        a.setClickable(integer(c, "clickable"));
        a.setClickParams(str(c, "click_params"));
        a.setIsFullscreen(integer(c, "is_fullscreen"));
        a.setShowAd(integer(c, "is_show_ad"));
        a.setAdFrom(integer(c, "ad_from"));
        a.setSkipTime(integer(c, "skip_time"));
        a.setUrl(str(c, "url"));
        a.setAdPosition(integer(c, "ad_position"));
        return a;
    }

    public static AdContent toAdContent(Cursor c) {
        AdContent content = new AdContent();
        content.setUuid(str(c, "uuid"));
        content.setAdId(lng(c, "adid"));
        content.setAdMediaUrl(str(c, "ad_media_url"));
        content.setMd5(str(c, "md5"));
        content.setFileLength(integer(c, "materialbyte"));
        content.setConverMd5(str(c, "convermd5"));
        content.setCloseTime(lng(c, "closetime"));
        content.setConverUrl(str(c, "converurl"));
        content.setM3u8Url(str(c, "m3u8url"));
        content.setAdType(integer(c, "ad_type"));
        return content;
    }

    public static FreqControl toFreqControl(Cursor c) {
        FreqControl f = new FreqControl();
        f.setAdId(lng(c, "adid"));
        f.setFreqScope(integer(c, "freq_scope"));
        f.setScopePackageName(str(c, "scope_package_name"));
        f.setDailyFreq(integer(c, "daily_freq"));
        f.setDailyFreqCount(integer(c, "daily_freq_count"));
        f.setDailyFreqTime(lng(c, "daily_freq_time"));
        f.setTotalFreq(integer(c, "total_freq"));
        f.setTotalFreqCount(integer(c, "total_freq_count"));
        return f;
    }

    public static AdIcon toAdIcon(Cursor c) {
        AdIcon icon = new AdIcon();
        icon.setPackageName(str(c, "from_package_name"));
        icon.setUrl(str(c, "app_icon_url"));
        icon.setMd5(str(c, "app_icon_md5"));
        return icon;
    }

    public static Monitor toMonitor(Cursor c) {
        Monitor m = new Monitor();
        m.setUuid(str(c, "uuid"));
        m.setPlacementId(lng(c, "placement_id"));
        m.setAdId(lng(c, "ad_id"));
        m.setClickUrl(str(c, "click_url"));
        m.setViewUrl(str(c, "view_url"));
        return m;
    }

    public static MonitorCache toMonitorCache(Cursor c) {
        MonitorCache m = new MonitorCache();
        m.setUuid(str(c, "uuid"));
        m.setPlacementId(lng(c, "placement_id"));
        m.setMonitor(str(c, "monitor"));
        m.setRetryCount(integer(c, "retry_count"));
        m.setPackageName(str(c, "package_name"));
        return m;
    }

    public static AppInfo toAppInfo(Cursor c) {
        AppInfo app = new AppInfo();
        app.setApid(integer(c, "apid"));
        app.setAppPackage(str(c, "app_package"));
        app.setAppMd5(str(c, "app_md5"));
        app.setOpenDate(str(c, "opendate"));
        app.setCloseDate(str(c, "closedate"));
        return app;
    }

    public static TransmitRequest toTransmitRequest(Cursor c) {
        TransmitRequest t = new TransmitRequest();
        t.setUuid(str(c, "uuid"));
        t.setPlacementId(lng(c, "placement_id"));
        t.setDisplayTime(lng(c, "display_time"));
        t.setDuration(integer(c, "duration"));
        t.setAdFrom(integer(c, "ad_from"));
        t.setFreqType(integer(c, "freq_type"));
        t.setDailyFreq(integer(c, "daily_freq"));
        t.setTotalFreq(integer(c, "total_freq"));
        t.setAdPosition(integer(c, "ad_position"));
        t.setRetryCount(integer(c, "retry_count"));
        t.setAdId(lng(c, "ad_id"));
        t.setAdKey(str(c, "ad_key"));
        t.setAppVersion(str(c, "app_version"));
        t.setPackageName(str(c, "package_name"));
        t.setAdSign(str(c, "ad_sign"));
        t.setIsTriggered(integer(c, "is_triggered"));
        t.setCloseDate(lng(c, "close_date"));
        t.setResultUrl(str(c, "result_url"));
        return t;
    }

    public static Stats toStats(Cursor c) {
        Stats stats = new Stats();
        int lat = c.getColumnIndex("location_lat");
        int lng = c.getColumnIndex("location_lng");
        stats.setScore(lat < 0 || c.isNull(lat) ? null : c.getDouble(lat));
        stats.setRatio(lng < 0 || c.isNull(lng) ? null : c.getDouble(lng));
        return stats;
    }
}
