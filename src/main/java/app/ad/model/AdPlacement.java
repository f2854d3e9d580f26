/*
 * Holds one ad placement as a serializable record: placement and ad ids, the advertisement it
 * carries, frequency settings, monitors, icon, signature and timing values, plus string key
 * constants. Most members are plain field access, but three spots keep freqScope and
 * scopePackageName in step. setFreqScope derives the package name through SwitchModeNames,
 * deriveScopePackageName recomputes it from the current scope, and prepareForInsert overwrites
 * both from freqControl. getAdvertisement and getAdvertisementUnchecked differ only in how they
 * treat a missing advertisement.
 */
package app.ad.model;

import java.io.Serializable;
import java.util.List;

import ad.storage.sqlite.SwitchModeNames;
import app.ad.error.ErrorCodeException;

public class AdPlacement implements Serializable {
    /**
     * Key names matching the fields below; nothing in this class reads them, so renaming one
     * affects only code that uses the constant.
     */
    public static final String KEY_SCOPE_PACKAGE_NAME = "scope_package_name";
    public static final String KEY_AD_PLACEMENT = "ad_placement";
    public static final String KEY_FREQ_SCOPE = "freq_scope";
    public static final String KEY_PLACEMENT_ID = "placement_id";
    public static final String KEY_FROM_PACKAGE_NAME = "from_package_name";
    public static final String KEY_APP_ICON_SWITCH = "app_icon_switch";
    public static final String KEY_AD_KEY = "ad_key";
    public static final String KEY_ADID = "adid";
    public static final String KEY_P_TIME = "p_time";
    public static final String KEY_AD_SIGN = "ad_sign";
    public static final String KEY_TIME_STAMP = "time_stamp";
    /**
     * Public, so callers can read it directly and bypass the null check that getAdvertisement
     * makes.
     */
    public Advertisement advertisement;
    public FreqControl freqControl;
    /**
     * Writing this field directly leaves scopePackageName stale; go through setFreqScope, or call
     * deriveScopePackageName afterwards.
     */
    public Integer freqScope;
    public Long adId;
    public AdIcon adIcon;

    public String getAdPlacementName() {
        return this.adPlacementName;
    }

    public Long placementId;

    public String scopePackageName;

    public String adPlacementName;

    public String getScopePackageName() {
        return this.scopePackageName;
    }

    public FreqControl getFreqControl() {
        return this.freqControl;
    }

    public Long pTime;

    public Long timeStamp;

    public String adKey;

    public String fromPackageName;

    public Long getPlacementId() {
        return this.placementId;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    /**
     * Fails fast with ErrorCodeException when no advertisement is set, for example after the
     * no-argument constructor; use getAdvertisementUnchecked where null is an expected state.
     */
    public Advertisement getAdvertisement() {
        if (this.advertisement == null) {
            throw new ErrorCodeException("advertisement is null");
        }
        return this.advertisement;
    }

    public List<Monitor> getMonitors() {
        return this.monitors;
    }

    public Long getAdId() {
        return this.adId;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setScopePackageName(String scopePackageName) {
        this.scopePackageName = scopePackageName;
    }

    public List<Monitor> monitors;

    public Integer priority;

    public String getFromPackageName() {
        return this.fromPackageName;
    }

    /**
     * Returns the field as it is, null included.
     */
    public Advertisement getAdvertisementUnchecked() {
        return this.advertisement;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Integer getFreqScope() {
        return this.freqScope;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getAdKey() {
        return this.adKey;
    }

    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public Long getPTime() {
        return this.pTime;
    }

    @Override
    public String toString() {
        // Leaves out adPlacementName, priority, adIcon, adSign, appIconSwitch and expireTime, so
        // two placements that differ only in those fields print the same.
        return "AdPlacement{, placementId=" + this.placementId + ", fromPackageName='" + this.fromPackageName + '\'' + ", adId=" + this.adId + ", freqScope=" + this.freqScope + ", scopePackageName='" + this.scopePackageName + '\'' + ", timeStamp=" + this.timeStamp + ", pTime=" + this.pTime + ", monitors=" + this.monitors + ", advertisement=" + this.advertisement + ", freqControl=" + this.freqControl + ", adkey=" + this.adKey + '}';
    }

    public void setPTime(Long pTime) {
        this.pTime = pTime;
    }

    public void setFreqControl(FreqControl freqControl) {
        this.freqControl = freqControl;
    }

    public void deriveScopePackageName() {
        // Recomputes the scope package name from whatever freqScope currently holds; what a null
        // scope maps to is decided by SwitchModeNames.
        this.scopePackageName = SwitchModeNames.getSwitchModeName(this.freqScope);
    }

    public AdIcon getAdIcon() {
        return this.adIcon;
    }

    /**
     * Stores the given advertisement without a null check, so passing null makes later
     * getAdvertisement calls throw.
     */
    public AdPlacement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public AdPlacement() {
    }

    public void setAdPlacementName(String adPlacementName) {
        this.adPlacementName = adPlacementName;
    }

    public void setFreqScope(Integer freqScope) {
        this.freqScope = freqScope;
        // Derives scopePackageName on every set, so the two fields agree until one is written
        // directly or prepareForInsert replaces them.
        this.scopePackageName = SwitchModeNames.getSwitchModeName(freqScope);
    }

    public void setAdIcon(AdIcon adIcon) {
        this.adIcon = adIcon;
    }

    /**
     * 广告签名
     */
    public String adSign;
    /**
     * 1 when the ad shows its app icon
     */
    public Integer appIconSwitch;
    /**
     * 版位过期时间
     */
    public Long expireTime;

    public String getAdSign() {
        return adSign;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }

    public Integer getAppIconSwitch() {
        return appIconSwitch;
    }

    public void setAppIconSwitch(Integer appIconSwitch) {
        this.appIconSwitch = appIconSwitch;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Takes the frequency scope of the placement's FreqControl, which the database joins on.
     */
    public void prepareForInsert() {
        // With no freqControl, both fields keep their current values; otherwise the scope package
        // name is copied from freqControl as is, not derived through SwitchModeNames.
        if (freqControl != null) {
            freqScope = freqControl.getFreqScope();
            scopePackageName = freqControl.getScopePackageName();
        }
    }
}
