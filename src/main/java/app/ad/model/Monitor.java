/*
 * Serializable record of one monitor entry that ties a view URL and a click URL to an ad id and a
 * placement id. It also carries an int status and a uuid that each new instance gets from
 * ClickIdProvider. Accessors are plain field access.
 */
package app.ad.model;

import java.io.Serializable;

import ad.storage.util.ClickIdProvider;

public class Monitor implements Serializable {
    public static final String KEY_CLICK_URL = "click_url";
    public static final String KEY_AD_ID = "ad_id";
    public static final String KEY_PLACEMENT_ID = "placement_id";
    public static final String KEY_MONITOR = "monitor";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_VIEW_URL = "view_url";
    public String clickUrl;
    public Long adId;
    public Long placementId;
    /**
     * Primitive, so it reads 0 until setStatus is called.
     */
    public int status;
    /**
     * Filled at construction, so each instance starts with a value from ClickIdProvider.newId()
     * until setUuid or a direct write replaces it.
     */
    public String uuid = ClickIdProvider.newId();
    public String viewUrl;

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getViewUrl() {
        return this.viewUrl;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public String toString() {
        // Leaves out status; adId is printed inside quotes like the string fields.
        return "Monitor{uuid=" + this.uuid + ", placementId=" + this.placementId + ", viewUrl='" + this.viewUrl + '\'' + ", adId='" + this.adId + '\'' + ", clickUrl='" + this.clickUrl + '\'' + '}';
    }

    public Long getPlacementId() {
        return this.placementId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public Long getAdId() {
        return this.adId;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
