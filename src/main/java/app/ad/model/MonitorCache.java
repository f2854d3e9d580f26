/*
 * Serializable record of a cached monitor string for a placement and package, with a retry count
 * and an expiry time. Identity rests on the uuid alone, because equals and hashCode both read only
 * that field. So two caches with the same uuid count as equal whatever their other fields hold,
 * and hash-based collections treat them as one entry.
 */
package app.ad.model;

import java.io.Serializable;

import ad.storage.util.ClickIdProvider;

public class MonitorCache implements Serializable {
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_MONITOR = "monitor";
    public static final String KEY_PLACEMENT_ID = "placement_id";
    public static final String KEY_RETRY_COUNT = "retry_count";
    public static final String KEY_MONITOR_CACHE = "monitor_cache";
    public static final String KEY_UUID = "uuid";

    public Integer retryCount;
    public String packageName;
    public String monitor;
    public Long placementId;
    public String uuid = ClickIdProvider.newId();

    @Override
    public boolean equals(Object obj) {
        boolean equals = true;
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a MonitorCache, even
        // with the same uuid.
        if (obj == null || MonitorCache.class != obj.getClass()) {
            return false;
        }
        MonitorCache that = (MonitorCache) obj;
        // Traced: uuids "a" and "a" give true, null and "a" give false, and two null uuids give
        // true.
        if (this.uuid != null) {
            equals = this.uuid.equals(that.uuid);
        } else if (that.uuid != null) {
            equals = false;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // A null uuid hashes to 0, which matches equals treating two null uuids as equal. Because
        // the hash follows the uuid, calling setUuid on an instance stored in a HashSet or used as
        // a HashMap key leaves it unfindable there.
        return this.uuid != null ? this.uuid.hashCode() : 0;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getMonitor() {
        return this.monitor;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public Long getPlacementId() {
        return this.placementId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public int getRetryCountOrDefault(int value) {
        // Returns the fallback when retryCount was never set; for example,
        // getRetryCountOrDefault(0) gives 0 for a fresh instance.
        return this.retryCount != null ? this.retryCount : value;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        return "MonitorCache{uuid=" + this.uuid + ", monitor='" + this.monitor + '\'' + ", placementId=" + this.placementId + ", retryCount=" + this.retryCount + ", packageName='" + this.packageName + '\'' + '}';
    }

    public Long expireTime;

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }
}
