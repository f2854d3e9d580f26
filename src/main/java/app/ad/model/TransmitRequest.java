/*
 * Serializable bean grouping per-ad data: ids for the ad and placement, package name and app
 * version, display time and duration, daily and total frequency counts and type, a trigger flag,
 * result URL, signature, retry count, state and close date. Every field except uuid is a boxed
 * type or a String left null until set, so readers must expect null. The uuid is filled from
 * ClickIdProvider at construction. getIsTriggeredOrDefault is the one accessor that supplies a
 * fallback.
 */
package app.ad.model;

import java.io.Serializable;

import ad.storage.util.ClickIdProvider;

public class TransmitRequest implements Serializable {
    /**
     * Key names for most of the fields; adType, pTime, adState and placementName have no constant
     * here, and the class itself reads none of these constants.
     */
    public static final String KEY_AD_ID = "ad_id";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_CLOSE_DATE = "close_date";
    public static final String KEY_TRANSMIT_REQUEST = "transmit_request";
    public static final String KEY_AD_FROM = "ad_from";
    public static final String KEY_RETRY_COUNT = "retry_count";
    public static final String KEY_DAILY_FREQ = "daily_freq";
    public static final String KEY_AD_SIGN = "ad_sign";
    public static final String KEY_RESULT_URL = "result_url";
    public static final String KEY_TOTAL_FREQ = "total_freq";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_PLACEMENT_ID = "placement_id";
    public static final String KEY_DISPLAY_TIME = "display_time";
    public static final String KEY_AD_KEY = "ad_key";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_AD_POSITION = "ad_position";
    public static final String KEY_IS_TRIGGERED = "is_triggered";
    public static final String KEY_FREQ_TYPE = "freq_type";
    public static final String KEY_UUID = "uuid";
    /**
     * adId and placementId are Long, as in Monitor and MonitorCache, so ids copy across these
     * records without conversion.
     */
    public Long adId;
    public Integer adFrom;
    public String adKey;
    public Integer adPosition;
    public Long placementId;
    public Integer isTriggered;
    public String adSign;
    public Integer retryCount;
    /**
     * Boxed counters stay null rather than 0 until set; unboxing one into an int, for example int
     * n = getTotalFreq(), throws NullPointerException when it is unset.
     */
    public Integer totalFreq;
    public Integer duration;
    public Integer adType;
    public Long displayTime;

    public String resultUrl;
    public String appVersion;
    public Integer freqType;
    public Long pTime;
    public String packageName;

    /**
     * Assigned when the object is built, so a request has an id before any setter runs; setUuid
     * replaces it.
     */
    public String uuid = ClickIdProvider.newId();

    public Integer getDuration() {
        return this.duration;
    }

    public Integer getFreqType() {
        return this.freqType;
    }

    public Long getDisplayTime() {
        return this.displayTime;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public Long getPlacementId() {
        return this.placementId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPTime(Long pTime) {
        this.pTime = pTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getIsTriggered() {
        return this.isTriggered;
    }

    public Integer getTotalFreq() {
        return this.totalFreq;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public Integer getAdType() {
        return this.adType;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /**
     * Returns the stored URL unchanged; nothing in the class validates or builds it.
     */
    public String getResultUrl() {
        return this.resultUrl;

    }

    @Override
    public String toString() {
        // Omits adFrom, adSign, totalFreq, adType, freqType, pTime, adState, placementName,
        // closeDate and dailyFreq, so log lines show only part of the record.
        return "TransmitRequest{uuid=" + this.uuid + ", appVersion='" + this.appVersion + '\'' + ", adKey='" + this.adKey + '\'' + ", placementId=" + this.placementId + ", displayTime=" + this.displayTime + ", retryCount=" + this.retryCount + ", packageName='" + this.packageName + '\'' + ", isTriggered=" + this.isTriggered + ", resultUrl=" + this.resultUrl + ", duration=" + this.duration + ", adId=" + this.adId + ", adPosition=" + this.adPosition + '}';
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getAdKey() {
        return this.adKey;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getAdSign() {
        return this.adSign;
    }

    public void setFreqType(Integer freqType) {
        this.freqType = freqType;
    }

    public int getIsTriggeredOrDefault(int value) {
        // Unboxes only when set: with isTriggered null, getIsTriggeredOrDefault(0) returns 0, and
        // with isTriggered 1 it returns 1 whatever the fallback.
        return this.isTriggered != null ? this.isTriggered : value;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Long getPTime() {
        return this.pTime;
    }

    public void setDisplayTime(Long displayTime) {
        this.displayTime = displayTime;
    }

    public Long getAdId() {
        return this.adId;
    }

    public void setIsTriggered(Integer isTriggered) {
        this.isTriggered = isTriggered;
    }

    public void setTotalFreq(Integer totalFreq) {
        this.totalFreq = totalFreq;
    }

    public Integer getAdFrom() {
        return this.adFrom;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdFrom(Integer adFrom) {
        this.adFrom = adFrom;
    }

    public Integer getAdPosition() {
        return this.adPosition;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    /**
     * 广告状态
     */
    public Integer adState;
    public String placementName;
    /**
     * A Long here, while AppInfo keeps its close date as a String, so the value cannot be copied
     * between the two without conversion.
     */
    public Long closeDate;
    public Integer dailyFreq;

    public Integer getAdState() {
        return adState;
    }

    public void setAdState(Integer adState) {
        this.adState = adState;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getDailyFreq() {
        return dailyFreq;
    }

    public void setDailyFreq(Integer dailyFreq) {
        this.dailyFreq = dailyFreq;
    }
}
